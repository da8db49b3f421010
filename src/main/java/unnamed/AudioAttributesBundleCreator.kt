/*
 * Builds an a_2 value from five integer entries of a Bundle, using fixed defaults for keys that
 * are absent. The class also acts as a Consumer and as an in-app update callback that logs what
 * was fetched. Its companion holds static helpers that build strings, set a test tag after a null
 * check, and throw NullPointerException. The class declares no fields, so each call works only on
 * its arguments and on static references.
 */
package unnamed

import android.os.Bundle
import appupdate.InAppUpdateManager
import callbacks.Consumer
import com.caldanix.android.activities.main.MainActivity
import kotlin.jvm.internal.Intrinsics
import logging.AppLogger as Logger
import semantics.SemanticsMarkers
import semantics.SemanticsReceiver
import semantics.SemanticsSetters

class AudioAttributesBundleCreator :
    com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f_2>,
    Consumer<Any?>,
    InAppUpdateManager.AdapterCallBack {

    /**
     * Logs updateInfo at debug level through the tree logger, and a null value goes into the
     * format unchanged.
     */
    override fun onFetchUpdates(updateInfo: String?) {
        MainActivity.inAppUpdateManager
        Logger.tree.debug("fetchUpdates: %s", updateInfo)
    }

    /**
     * A value of any other type, including null, fails the cast and throws before b() is reached.
     */
    override fun accept(value: Any?) {
        (value as com.google.android.exoplayer2.drm.c_2.a_2).b()
    }

    /**
     * The code checks containsKey before reading so that an absent key gets its own default rather
     * than getInt's 0. The first, second and fifth keys default to 0, and the third and fourth
     * default to 1. For example, an empty Bundle yields a_2(0, 0, 1, 1, 0).
     */
    override fun g(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        val firstKey = com.google.android.exoplayer2.audio.a_2.t
        val firstValue = if (bundle.containsKey(firstKey)) bundle.getInt(firstKey) else 0
        val secondKey = com.google.android.exoplayer2.audio.a_2.v
        val secondValue = if (bundle.containsKey(secondKey)) bundle.getInt(secondKey) else 0
        val thirdKey = com.google.android.exoplayer2.audio.a_2.w
        val thirdValue = if (bundle.containsKey(thirdKey)) bundle.getInt(thirdKey) else 1
        val fourthKey = com.google.android.exoplayer2.audio.a_2.x
        val fourthValue = if (bundle.containsKey(fourthKey)) bundle.getInt(fourthKey) else 1
        val fifthKey = com.google.android.exoplayer2.audio.a_2.y
        val fifthValue = if (bundle.containsKey(fifthKey)) bundle.getInt(fifthKey) else 0
        return com.google.android.exoplayer2.audio.a_2(firstValue, secondValue, thirdValue, fourthValue, fifthValue)
    }

    companion object {
        /**
         * StringBuilder appends a null part as the text "null", so concat("a", 1, null, 2, "b")
         * gives "a1null2b".
         */
        @JvmStatic
        fun concat(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): String =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

        /**
         * Returns the builder unfinished so the caller can keep appending, and a null number is
         * also appended as "null".
         */
        @JvmStatic
        fun concatBuilder(prefix: String, first: String?, second: String?, number: Int?, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(second).append(number).append(suffix)

        @JvmStatic
        fun applyTestTag(
            target: SemanticsReceiver?,
            paramName: String,
            tagReceiver: SemanticsReceiver,
            tag: String,
            markReceiver: SemanticsReceiver
        ) {
            // A null target throws here, with paramName in the message, before any tag is set or
            // mark is called.
            Intrinsics.checkNotNullParameter(target, paramName)
            SemanticsSetters.setTestTag(tagReceiver, tag)
            SemanticsMarkers.mark(markReceiver)
        }

        /**
         * Ignores all four arguments and always throws, so a call never returns normally.
         */
        @JvmStatic
        fun throwNull(value: Any?, first: Int, second: Int, third: Int): Unit = throw NullPointerException()
    }
}

/*
 * Acts as one callback object for several unrelated library interfaces, with each overridden
 * method serving a different one. It logs a failure, rebuilds a track selection override from a
 * Bundle, finds a FLAC extractor constructor by reflection, maps a list, and switches features on.
 * The mode field only matters in h, where it picks between two start-up paths. Neither path of h
 * does anything when it is called with false.
 */
package app.feature

import android.os.Bundle
import android.util.Log
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.caldanix.android.bookmark.BookmarkActivity
import app.util2.e2_2
import app.util3.p0_2
import org.json.JSONException
import org.json.JSONObject
import app.dialog.w0_2
import app.dialog.x0_2
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * mode 1 selects the kc.q_2 callback path in h, and every other value selects the crash-handler
 * and crash-shield path.
 */
class FeatureInitializer(val mode: Int) :
    h0.a_2<Any?, Any?>,
    ue.q_2.a_2,
    wg.f_2.a_2.a_3,
    Bundleable.Creator<Bundleable>,
    ql.d_2 {
    override fun f(e: Exception) {
        val i = BookmarkActivity.NONE
        // Logs only the exception's localized message, so no stack trace is written.
        Log.d("createDynamicLink", "addOnFailureListener " + e.localizedMessage)
    }

    /**
     * Reads the group index, the track array and the third int from the keys declared on
     * SelectionOverride, and the two ints default to -1 when missing.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val i =
            bundle.getInt(DefaultTrackSelector.SelectionOverride.d, -1)
        val intArray =
            bundle.getIntArray(DefaultTrackSelector.SelectionOverride.i)
        val i2 = bundle.getInt(DefaultTrackSelector.SelectionOverride.p, -1)
        // Hands e2_2.b the condition that both ints are non-negative, so a missing key, which
        // reads as -1, fails here.
        e2_2.b(i >= 0 && i2 >= 0)
        // A missing track array makes the !! throw a NullPointerException.
        return DefaultTrackSelector.SelectionOverride(intArray!!, i, i2)
    }

    // Loads the FLAC extractor by reflection, only when the FLAC extension library is available
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * When the extension classes are absent, Class.forName throws ClassNotFoundException rather
     * than returning null, and the returned constructor takes a single int.
     */
    override fun a(): Constructor<out wg.h_2>? {
        val defaultOrder = wg.f_2.c
        return if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(wg.h_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else null
    }

    /**
     * A null input returns null, and each element must be a u_2.c_2 or the cast throws
     * ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val list = input as List<*>?
        return list?.map { item ->
                (item as u_2.c_2).a() }
    }

    override fun h(enabled: Boolean) {
        when (mode) {
            1 -> {
                if (enabled) {
                    // The callback is registered only while ze.a_2.b reports kc.r_2 as false, and
                    // any Throwable from setup is passed to ze.a_2.a with that class.
                    if (!ze.a_2.b(kc.r_2::class.java)) {
                        try {
                            val callback = kc.q_2()
                            ue.v_2.f.add(callback)
                            ue.v_2.c()
                        } catch (e: Throwable) {
                            ze.a_2.a(kc.r_2::class.java, e)
                        }
                    }
                }
                return
            }

            else -> {
                if (enabled) {
                    // Locking on ye.c_2.b keeps concurrent calls from installing two handlers.
                    synchronized(ye.c_2.b) {
                        if (p0_2.b()) {
                            ye.c_2.a_2.a()
                        }
                        if (ye.c_2.c != null) {
                            Log.w("ye.c", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The new handler wraps the previous default handler, which may be
                            // null.
                            val handler = ye.c_2(defaultUncaughtExceptionHandler)
                            ye.c_2.c = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (ue.q_2.b(ue.q_2.b_2.CrashShield)) {
                        q2.d_2.a = true
                        // Sends the stored crash shield reports as instrument requests
                        if (p0_2.b() && !w0_2.y()) {
                            val dir: File? = androidx.collection.c_2.n()
                            // A null directory or a failed listing both leave an empty array, so
                            // no requests are built.
                            val files: Array<File> = if (dir == null) {
                                arrayOf()
                            } else {
                                dir.listFiles(we.d_2()) ?: arrayOf()
                            }
                            val requests = ArrayList<jc.w_2>()
                            for (file in files) {
                                val report = we.b_2.a_2.c(file)
                                // Only reports for which a() returns true are sent, each as a JSON
                                // body under the crash_shield key posted to the "/instruments"
                                // path after jc.v_2.b().
                                if (report.a()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", jc.v_2.b())
                                        requests.add(jc.w_2.c_2.h(null, path, json, we.a_2(report)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // The batch goes to x0_2.e before it runs on the jc.v_2.d() executor.
                            if (!requests.isEmpty()) {
                                val batch = jc.a0_2(requests)
                                x0_2.e(batch)
                                jc.z(batch).executeOnExecutor(jc.v_2.d())
                            }
                        }
                        // This is set after the upload is started, whether or not any reports were
                        // found.
                        ze.a_2.b = true
                    }
                    if (ue.q_2.b(ue.q_2.b_2.ThreadCheck)) {
                        // Touches the thread check class so that it is initialized
                        val threadCheck = bf.a_2.a
                    }
                }
                return
            }
        }
    }
}

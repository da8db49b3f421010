/*
 * Gathers small callbacks of unrelated types in one class, plus static string and composition
 * helpers. The callbacks read a count from a cursor, parse a rollout-parameter JSON object into a
 * builder, rebuild an ad group from a Bundle, and ignore a listener event. The static helpers
 * build strings, format with a locale and a null check, register a new holder with a composer, and
 * run one check over five integers.
 */
package unnamed

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import k1.`v_2$a_2$b`
import kotlin.jvm.internal.Intrinsics
import textutil.Strings

/**
 * Shared string and composition helpers plus small callbacks.
 */
class SharedHelpers() :
    k1.v_2,
    kg.u_2.a_2<Any?, Any?>,
    com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f_2>,
    io.a_2.a_3<Any?>,
    qi.m_2.a_2<pg.b_2> {

    /**
     * Both arguments are ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(eventTime: pg.b_2.a_2, index: Int) : this()

    override fun a(metadata: k1.w0_2): k1.r_2 {
        return k1.y_2.a(metadata, `v_2$a_2$b`.a)
    }

    /**
     * Moves the cursor forward one row and returns column 0 as a long, or null when there is no
     * next row; the cursor is not closed here.
     */
    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        kg.u_2.p
        return if (!cursor.moveToNext()) null else cursor.getLong(0)
    }

    @Throws(IOException::class)
    override fun e(reader: JsonReader): Any? {
        io.a_2.a
        val builder = ho.w_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "parameterKey" -> {
                    val parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                    builder.b = parameterKey
                }
                "templateVersion" -> {
                    builder.d = reader.nextLong()
                    // Sets bit 1 in builder.e to mark that templateVersion was given, since 0 is a
                    // valid version.
                    builder.e = builder.e or 1
                }
                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        val field = reader.nextName()
                        if (field != "variantId") {
                            if (field != "rolloutId") {
                                reader.skipValue()
                                continue
                            }
                            rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            continue
                        }
                        variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                    }
                    reader.endObject()
                    // Both ids are required. For example, an object with only variantId throws
                    // IllegalStateException("Missing required properties: rolloutId").
                    if (rolloutId != null && variantId != null) {
                        builder.a = ho.x_2(rolloutId, variantId)
                    } else {
                        val missing = StringBuilder()
                        if (rolloutId == null) {
                            missing.append(" rolloutId")
                        }
                        if (variantId == null) {
                            missing.append(" variantId")
                        }
                        throw IllegalStateException(Strings.concat("Missing required properties:", missing))
                    }
                }
                "parameterValue" -> {
                    val parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                    builder.c = parameterValue
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    /**
     * Missing keys fall back to Bundle defaults: 0 for the long and int values and false for the
     * boolean. Missing arrays become empty arrays, so the constructor never gets null. The
     * constructor takes states before uris and durations, which is not the order they are read in.
     */
    override fun g(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        val timeUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.v)
        val count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.w)
        val originalCount = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.Z)
        val uris = bundle.getParcelableArrayList<Uri>(com.google.android.exoplayer2.source.ads.a_2.a_3.x)
        val states = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.y)
        val durationsUs = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.z)
        val resumeOffsetUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.X)
        val serverInserted = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.Y)
        return com.google.android.exoplayer2.source.ads.a_2.a_3(timeUs, count, originalCount,
                states ?: IntArray(0),
                if (uris == null) emptyArray<Uri>() else uris.toArray(arrayOfNulls<Uri>(0)),
                durationsUs ?: LongArray(0), resumeOffsetUs, serverInserted)
    }

    // Listener event that needs no action.
    override fun invoke(value: pg.b_2) {
    }

    companion object {
        @JvmStatic
        fun appendFile(prefix: String, file: File): String {
            return StringBuilder(prefix).append(file).toString()
        }

        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).toString()
        }

        @JvmStatic
        fun formatChecked(args: Array<Any?>, count: Int, locale: Locale, format: String, message: String): String {
            // Only the first count arguments reach the format. For example, three args with count
            // 2 pass two; a count larger than args.size pads the array with nulls.
            val formatted = String.format(locale, format, *Arrays.copyOf(args, count))
            // Throws with the given message if the formatted value is null.
            Intrinsics.checkNotNullExpressionValue(formatted, message)
            return formatted
        }

        @JvmStatic
        fun createAndRegister(scope: ke0.f_2, composer: p1.j_2): p1.a0_2 {
            val holder = p1.a0_2(scope)
            composer.q(holder)
            return holder
        }

        @JvmStatic
        fun checkEach(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            androidx.collection.d_2.a(first)
            androidx.collection.d_2.a(second)
            androidx.collection.d_2.a(third)
            androidx.collection.d_2.a(fourth)
            androidx.collection.d_2.a(fifth)
        }
    }
}

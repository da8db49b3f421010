/*
 * Holds unrelated static helpers: ASCII encoding, reflective ViewModel construction, a
 * bounds-checked byte prefix test, a hash over a descriptor and its elements, a composable
 * resource lookup, and a byte escaper that writes C-style escapes with three-digit octal
 * fallbacks. The methods share no state and need no call order.
 */
package app.util.compat

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.play_billing.p0_2
import java.io.UnsupportedEncodingException
import te0.e

object ByteUtils {

    @JvmField
    var defaultDelegate: NotificationOrderComparator? = null

    @JvmStatic
    fun toAsciiBytes(s: String): ByteArray {
        // Characters outside ASCII do not throw here, because toByteArray with a Charset
        // substitutes the charset's replacement byte for them.
        try {
            return s.toByteArray(charset("ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("ASCII not found!", e)
        }
    }

    @JvmStatic
    fun createViewModel(modelClass: Class<*>): ViewModel {
        try {
            // Needs a no-argument constructor declared on modelClass itself. A constructor that
            // throws surfaces as InvocationTargetException, which these catches do not wrap.
            return modelClass.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    @JvmStatic
    fun regionMatches(offset: Int, data: ByteArray, prefix: ByteArray): Boolean {
        // Checked first so that data[offset + index] never reads past the end. For example, data
        // of 5 bytes and a prefix of 3 at offset 3 gives 6 > 5, so the result is false. An empty
        // prefix matches at any offset up to data.size.
        if (prefix.size + offset > data.size) {
            return false
        }
        for (index in prefix.indices) {
            if (data[offset + index] != prefix[index]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun typeHash(descriptor: e, typeParams: Array<e>): Int {
        var namesHash = 1
        val result = (descriptor.h().hashCode() * 31) + typeParams.contentHashCode()
        var remaining = descriptor.d()
        // remaining counts down from d() to 1, so d() - remaining visits indices 0 to d() - 1 in
        // order. A null h() adds 0.
        while (remaining > 0) {
            namesHash = (namesHash * 31) + (descriptor.g(descriptor.d() - remaining).h()?.hashCode() ?: 0)
            remaining--
        }
        var kindsRemaining = descriptor.d()
        var kindsHash = 1
        while (kindsRemaining > 0) {
            kindsHash = (kindsHash * 31) + (descriptor.g(descriptor.d() - kindsRemaining).kind?.hashCode() ?: 0)
            kindsRemaining--
        }
        // With d() == 0 both loop hashes stay 1, giving (result * 31 + 1) * 31 + 1.
        return ((result * 31) + namesHash) * 31 + kindsHash
    }

    @JvmStatic
    fun newIntState(i: Int): p1.o1_2 {
        // reads a static field of p1.b_2, which initialises that class first
        p1.b_2.b
        return p1.o1_2(i)
    }

    @Composable
    @ReadOnlyComposable
    fun currentResources(): Resources {
        // Reading LocalConfiguration.current makes the calling composable read again when the
        // configuration changes, even though the value is unused.
        LocalConfiguration.current
        return LocalContext.current.resources
    }

    @JvmStatic
    fun escapeBytes(bytes: p0_2): String {
        val sb = StringBuilder(bytes.p())
        for (i in 0 until bytes.p()) {
            val b = bytes.f(i).toInt()
            // Double quote (34), single quote (39) and backslash (92) get a backslash prefix, and
            // control codes 7 to 13 get letter escapes.
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        when (b) {
                            7 -> sb.append("\\a")
                            8 -> sb.append("\\b")
                            9 -> sb.append("\\t")
                            10 -> sb.append("\\n")
                            11 -> sb.append("\\v")
                            12 -> sb.append("\\f")
                            13 -> sb.append("\\r")
                            else -> if (b in 32..126) {
                                sb.append(b.toChar())
                            } else {
                                // Bytes outside 32..126, including negative values, become a
                                // backslash plus three octal digits taken from bits 7-6, 5-3 and
                                // 2-0, each added to 48 ('0'). Only the low eight bits count, so
                                // 200 and -56 both give \310.
                                sb.append('\\')
                                sb.append((((b ushr 6) and 3) + 48).toChar())
                                sb.append((((b ushr 3) and 7) + 48).toChar())
                                sb.append(((b and 7) + 48).toChar())
                            }
                        }
                    } else {
                        sb.append("\\\\")
                    }
                } else {
                    sb.append("\\'")
                }
            } else {
                sb.append("\\\"")
            }
        }
        return sb.toString()
    }
}

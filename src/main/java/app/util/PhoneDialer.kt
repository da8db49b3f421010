/*
 * Returns one of four values picked by type, checks and dials phone numbers, and packs characters
 * for a d_2 state. Characters 32 to 94 are read at six bits each, and encodeChunk turns each group
 * of four into three bytes. A final partial group is padded with 0x1F and then written or dropped,
 * depending on the state's remaining room.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import com.google.android.gms.internal.measurement.gb_2
import com.google.android.gms.internal.measurement.jb_2
import com.google.android.gms.internal.measurement.oa_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.vc_2
import com.google.android.gms.internal.measurement.wc_2
import er.c_2
import er.d_2
import app.storage2.c0_2
import app.storage2.l0_2
import app.util.math.g_2

class PhoneDialer(val type: Int) : l0_2, c_2 {
    override fun b(): Any = when (type) {
        2 -> {
            val list = c0_2.a
            (wc_2.b.get() as vc_2).g()
        }
        3 -> {
            val list = c0_2.a
            (oa_2.b.get() as ra_2).c0()
        }
        4 -> {
            val list = c0_2.a
            (oa_2.b.get() as ra_2).I()
        }
        else -> {
            val list = c0_2.a
            (gb_2.b.get() as jb_2).e()
        }
    }

    companion object {
        // Packs up to four 6-bit values into up to three bytes.
        @JvmStatic
        fun encodeChunk(builder: StringBuilder): String {
            val length = builder.length
            if (length == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // Each code fills a 6-bit slot: for codes 1, 2, 3 and 4 the sum is 270532, which
            // splits into bytes 4, 32 and 196. Codes above 63 are not masked and spill into the
            // next slot.
            val b0 = builder[0].code.shl(18)
            val b1 = if (length >= 2) builder[1].code.shl(12) else 0
            val b2 = if (length >= 3) builder[2].code.shl(6) else 0
            val b3 = if (length >= 4) builder[3].code else 0
            val combined = b0 + b1 + b2 + b3

            var result = (combined shr 16 and 0xFF).toChar()
            var result2 = (combined shr 8 and 0xFF).toChar()
            var result3 = (combined and 0xFF).toChar()

            val sb = StringBuilder(3)
            sb.append(result)

            // One character gives one byte, two give two, and three or more give three; characters
            // past the fourth are ignored.
            if (length >= 2) {
                sb.append(result2)
            }
            if (length >= 3) {
                sb.append(result3)
            }
            return sb.toString()
        }

        @JvmStatic
        fun isDialableNumber(phoneNumber: String): Boolean = when {
            phoneNumber.isBlank() -> false
            else -> phoneNumber.indices.all {
                PhoneNumberUtils.isDialable(
                    phoneNumber[it]
                )
            }
        }

        @JvmStatic
        fun dialNumber(context: Context, phoneNumber: String) {
            val buffer = StringBuilder().apply {
                append("tel:")
                // Uri.encode escapes characters such as '#', which would otherwise be read as the
                // start of a URI fragment.
                append(Uri.encode(phoneNumber))
            }
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            context.startActivity(Intent("android.intent.action.DIAL").apply {
                data = Uri.parse(buffer.toString())
            })
        }
    }

    // Encodes characters 32..94 in groups of four until the look-ahead picks another mode,
    // then writes the remaining characters.
    override fun a(state: d_2) {
        val buffer = StringBuilder()
        val input = state.a
        val output = state.e
        loop@ while (state.b()) {
            val current = state.a()
            when (current) {
                in 32..63 -> buffer.append(current.toChar())
                in 64..94 -> buffer.append((current - 64).toChar())
                else -> {
                    g_2.h(current.toChar())
                    throw NullPointerException()
                }
            }
            state.f++
            if (buffer.length < 4) {
                continue@loop
            }
            val encoded = encodeChunk(buffer)
            output.append(encoded)
            buffer.delete(0, 4)
            // After each full group, a result from g_2.n other than 4 ends the loop and resets
            // state.g.
            if (g_2.n(input, state.f, 4) != 4) {
                state.g = 0
                break
            }
        }
        // Pads the pending group with 0x1F. At most three characters remain after the loop, so the
        // buffer now holds 1 to 4.
        buffer.append('\u001f')
        try {
            val i = buffer.length
            if (i != 0) {
                // When only padding is pending, nothing is written if the remaining input fits
                // within state.h.b minus the output length and that room is at most 2.
                if (i == 1) {
                    state.c(output.length)
                    var available = state.h.b - output.length
                    val decodedLength = input.length - state.i - state.f
                    if (decodedLength > available) {
                        state.c(output.length + 1)
                        available = state.h.b - output.length
                    }
                    if (decodedLength <= available && available <= 2) {
                        return
                    }
                }
                if (i > 4) {
                    throw IllegalStateException("Count must not exceed 4")
                }
                val finalCount = i - 1
                val chunk = encodeChunk(buffer)
                val isRemoveChunk: Boolean = !state.b() && finalCount <= 2
                if (finalCount <= 2) {
                    state.c(output.length + finalCount)
                    if (state.h.b - output.length >= 3) {
                        state.c(output.length + chunk.length)
                        output.append(chunk)
                        return
                    }
                }
                // With no input left and at most two characters pending, the chunk is dropped and
                // state.f moves back by those characters.
                if (isRemoveChunk) {
                    state.h = null
                    state.f -= finalCount
                } else {
                    output.append(chunk)
                }
            }
        } finally {
            // Runs on every exit, including the early returns.
            state.g = 0
        }
    }
}

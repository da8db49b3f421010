/*
 * Serves as a four-argument function from font source, weight, style and stretch to a Typeface. It
 * asks resolver.e_3 for a font state using the style's and the stretch's a values, then unwraps
 * that state.
 */
package app.text.style

import android.graphics.Typeface
import k3.b0_2
import k3.l_2
import k3.u0_2
import k3.w_2
import k3.x_2
import app.text.style.d_2
import app.text.style.m_2
import p1.n3_2

class TypefaceFactory(
    val resolver: d_2
) : (l_2, b0_2, w_2, x_2) -> Typeface {
    override fun invoke(
        fontSource: l_2,
        weight: b0_2,
        style: w_2,
        stretch: x_2
    ): Typeface {
        val fontState = resolver.e_3.a(
            fontSource,
            weight,
            style.a,
            stretch.a
        )

        return buildTypeface(fontState)
    }

    private fun buildTypeface(fontState: n3_2): Typeface {
        resolver.apply {
            // A u0_2.b_2 state yields its value directly. Any other state is wrapped in m_2 with
            // resolver.j, the wrapper is stored back into j, and its c is returned.
            if (fontState !is u0_2.b_2) {
                return (m_2(fontState, j).also {
                    j = it
                }.c as Typeface)
            }

            return (fontState.value as Typeface)
        }
    }
}

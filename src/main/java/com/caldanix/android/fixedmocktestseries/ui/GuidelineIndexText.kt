/*
 * Composable text for one guideline's position. It shows index + 1 so numbering starts at one,
 * while the test tag keeps the zero-based index: index 0 renders "1" tagged "guideline_count 0".
 * The text uses the app font family, bold weight, size 16 and q3.h_2(3), and the call goes to
 * composer.F() only when i masked with 11 equals 2 and composer.i() is true.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import theme.appFontFamily
import app.bridge.g0_2
import k3.b0_2
import app.compose.y7_2
import p1.i_2
import tagging.ContentListLabel

class GuidelineIndexText(val index: Int) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, i: Int) {
        if ((i and 11) != 2 || !composer.i()) {
            val s = (index + 1).toString()
            val color = g0_2.c(4_282_531_279L)
            val fontSize = com.facebook.imageutils.c_2.k(16)
            val fontFamily = appFontFamily
            val boldWeight = b0_2.x
            val m = androidx.compose.foundation.layout.g_2.c
            val alignment = c2.a_2.a_3.n
            y7_2.b(
                s,
                ContentListLabel.testTag(m.n(HorizontalAlignElement(alignment)), "guideline_count $index"),
                color,
                fontSize,
                null,
                boldWeight,
                fontFamily,
                0L,
                null,
                q3.h_2(3),
                0L,
                0, false, 0, 0, null, null,
                composer, 1_772_928, 0, 130_448
            )
        } else {
            composer.F()
        }
    }
}

/*
 * Composable section listing a mock test's guidelines inside a column padded by 16 and 12. It
 * shows a localized header, read through the Context composition local, and then calls
 * activity.GuidelineItem for every guideline in list order. The column is built by a fixed call
 * order on the composer: the two w groups, the p1.d_2 check, C, node creation or reuse, the s3_2.a
 * setters, the key hash, materializeAndStartGroup, the children and finally LogHelper.endGroups.
 * Changing this order or dropping a step unbalances the calls that the ending step relies on.
 */
package com.caldanix.android.fixedmocktestseries.ui

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.config.z2_2
import theme.appFontFamily
import app.bridge.g0_2
import k3.b0_2
import app.compose.y7_2
import app.mocktest.model.MockTestDetails
import p1.i_2
import p1.s2_2
import p1.s3_2
import tagging.ContentListLabel
import unnamed.CompositeKeyHelper
import unnamed.LayoutGroupHelper
import unnamed.LogHelper

class GuidelinesSection(
    val mockTestDetails: MockTestDetails, val activity: FixedMockTestRegistrationActivity
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, i: Int) {
        if ((i and 11) != 2 || !composer.i()) {
            val companion = androidx.compose.ui.e.a_2.b
            // f (12) is used both as the column's second padding value and as the header's fourth
            // padding value, so changing it moves both.
            val f = 12.0f
            val paddedModifier =
                androidx.compose.foundation.layout.f_2.g(
                    companion,
                    16f, f
                )
            composer.w(-483455358)
            val measurePolicy = b1.q_2.a(
                b1.d_2.c,
                c2.a_2.a_3.m,
                composer
            )
            composer.w(-1323940314)
            val keyHash = composer.G()
            val localMap = composer.o()
            val nodeFactory = x2.e.a_2.b_5
            val materializer = v2.u_2.c(paddedModifier)
            // If composer.j() is not a p1.d_2, z2_2.A() is called before any node work.
            if (composer.j() !is p1.d_2<*>) {
                z2_2.A()
            }
            composer.C()
            // composer.f() decides between creating the node from nodeFactory with E and the p()
            // path taken otherwise.
            if (composer.f()) {
                composer.E(nodeFactory)
            } else {
                composer.p()
            }
            s3_2.a(composer, measurePolicy, x2.e.a_2.f_4)
            s3_2.a(composer, localMap, x2.e.a_2.e_3)
            val setKeyHash = x2.e.a_2.i
            // Kotlin != here is equals, so the key hash is written when composer.f() is true or
            // when the slot value from composer.x() is not an Integer equal to keyHash.
            if (composer.f() || composer.x() != Integer.valueOf(keyHash)) {
                CompositeKeyHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            LayoutGroupHelper.materializeAndStartGroup(0, materializer, s2_2(composer), composer, 2058660585)
            // The cast fails with a ClassCastException if the composition local holds anything
            // other than a Context.
            val string = (composer.m(AndroidCompositionLocals_androidKt.b_5) as Context)
                .getString(com.caldanix.android.R.string.test_guidelines)
            val fontSize = com.facebook.imageutils.c_2.k(16)
            val fontFamily = appFontFamily
            val boldWeight = b0_2.x
            val headerColor = g0_2.c(4_282_531_279L)
            val lineHeight = com.facebook.imageutils.c_2.k(19)
            // The header gets padding only in its fourth value (f = 12) and is tagged
            // guideline_header for tests.
            val headerModifier = ContentListLabel.testTag(
                androidx.compose.foundation.layout.f_2.j(
                    companion,
                    0.0f,
                    0.0f,
                    0.0f,
                    f,
                    7
                ),
                "guideline_header"
            )
            y7_2.b(
                string,
                headerModifier,
                headerColor,
                fontSize,
                null,
                boldWeight,
                fontFamily,
                0L,
                null,
                null,
                lineHeight,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1_772_928,
                6,
                129_936
            )
            val list = mockTestDetails.guidelines
            val size = list.size
            // The third argument is true for every item except the last. With 3 guidelines,
            // indices 0 and 1 get true and index 2 gets false; an empty list yields only the
            // header.
            for (index in 0 until size) {
                val guidelines = list[index]
                activity.GuidelineItem(
                    index, guidelines, index < list.size - 1,
                    composer, 4160
                )
            }
            // Runs after the header and all items have been emitted, ending the column before the
            // return.
            LogHelper.endGroups(composer)
            return
        }
        // Reached only when i masked with 11 equals 2 and composer.i() is true.
        composer.F()
    }
}

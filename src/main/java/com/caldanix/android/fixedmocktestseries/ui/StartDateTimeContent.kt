/*
 * Composable card showing when a mock test starts. An outer column with a background holds two
 * columns: a header column with the "Test Starts at" label, and a body column with the day, its
 * ordinal suffix, the month, the 12-hour time and an orange line image. All three columns are
 * emitted by the same manual sequence on the composer, nested as outer then header and outer then
 * body. Each is closed by a J, r, J, J run, innermost first. Date and time come from startTime in
 * the device's default time zone and locale.
 */
package com.caldanix.android.fixedmocktestseries.ui

import app.layout.insets.x0_2
import app.config.z2_2
import f3.b0_2
import theme.appFontFamily
import app.bridge.g0_2
import app.bridge.j1_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.compose.y7_2
import app.mocktest.model.MockTestDetails
import p1.i_2
import p1.s2_2
import p1.s3_2
import tagging.ContentListLabel
import unnamed.CompositeKeyHelper
import unnamed.LayoutGroupHelper
import app.utils.AppUtils
import x0.o0_2

class StartDateTimeContent(
    val modifier: androidx.compose.ui.e, val textColor: Long, val mockTestDetails: MockTestDetails
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, i: Int) {
        if ((i and 11) != 2 || !composer.i()) {
            // The same color literal is used again for the body background, so the outer and body
            // columns share one fill.
            val backgroundColor = g0_2.c(4_294_897_372L)
            val rectangleShape = j1_2.a
            val outerModifier = androidx.compose.foundation.c_2.b(modifier, backgroundColor, rectangleShape)
            val color = textColor
            composer.w(-483455358)
            val columnArrangement = b1.d_2.c
            // columnArrangement is shared by all three columns; only the outer column uses
            // c2.a_2.a_3.m, while the header and body use centerAlignment.
            val measurePolicy = b1.q_2.a(columnArrangement, c2.a_2.a_3.m, composer)
            composer.w(-1323940314)
            val keyHash = composer.G()
            val localMap = composer.o()
            val nodeFactory = x2.e.a_2.b_5
            val materializer = v2.u_2.c(outerModifier)
            // Each column repeats this p1.d_2 check on composer.j() before C and the node work.
            if (composer.j() !is p1.d_2<*>) {
                z2_2.A()
            }
            composer.C()
            // nodeFactory is created once here and reused for the header and body nodes.
            if (composer.f()) {
                composer.E(nodeFactory)
            } else {
                composer.p()
            }
            // The three setters are kept in locals so the header and body columns can pass the
            // same ones.
            val setMeasurePolicy = x2.e.a_2.f_4
            s3_2.a(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = x2.e.a_2.e_3
            s3_2.a(composer, localMap, setLocalMap)
            val setKeyHash = x2.e.a_2.i
            // The key hash is written when composer.f() is true or the slot value differs from the
            // boxed keyHash, using equals.
            if (composer.f() || composer.x() != Integer.valueOf(keyHash)) {
                CompositeKeyHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            LayoutGroupHelper.materializeAndStartGroup(0, materializer, s2_2(composer), composer, 2058660585)
            // Max is applied to the body through d_2.a, while the header uses d_2.c on the
            // modifier instead.
            val intrinsicMax = x0_2.Max
            val headerBackground = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.d_2.c(modifier),
                g0_2.c(4_294_558_333L), rectangleShape
            )
            // padding (4f) serves as the header's second padding value, the h1.g_2.a argument, the
            // body's second padding value and the image's top padding.
            val padding = 4f
            // The header is built as the background fill, then padding of 12 by 4, then t1.l_2.b
            // with 1f, the same color literal as the fill and h1.g_2.a(4f).
            val headerModifier = t1.l_2.b(
                androidx.compose.foundation.layout.f_2.g(headerBackground, 12f, padding), 1f,
                g0_2.c(4_294_558_333L), h1.g_2.a(padding)
            )
            val centerAlignment = c2.a_2.a_3.n
            composer.w(-483455358)
            val headerMeasurePolicy = b1.q_2.a(columnArrangement, centerAlignment, composer)
            composer.w(-1323940314)
            val headerKeyHash = composer.G()
            val headerLocalMap = composer.o()
            val headerMaterializer = v2.u_2.c(headerModifier)
            if (composer.j() !is p1.d_2<*>) {
                z2_2.A()
            }
            composer.C()
            if (composer.f()) {
                composer.E(nodeFactory)
            } else {
                composer.p()
            }
            s3_2.a(composer, headerMeasurePolicy, setMeasurePolicy)
            s3_2.a(composer, headerLocalMap, setLocalMap)
            if (composer.f() || composer.x() != Integer.valueOf(headerKeyHash)) {
                CompositeKeyHelper.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            LayoutGroupHelper.materializeAndStartGroup(0, headerMaterializer, s2_2(composer), composer, 2058660585)
            val textStyleLocal = y7_2.a_5
            // The value read through y7_2.a_5 is cast to b0_2; the date and time styles read it
            // again at their own points.
            val baseStyle = composer.m(textStyleLocal) as b0_2
            val fontFamily = appFontFamily
            val boldWeight = k3.b0_2.x
            val labelSize = com.facebook.imageutils.c_2.k(12)
            // Built from the caller's textColor, size 12, bold weight and the app font family, on
            // top of baseStyle.
            val labelStyle = baseStyle.d(
                f3.u_2(
                    color, labelSize, boldWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                    null, 65496
                )
            )
            // A fixed English label, not a string resource, tagged test_start_at and given a line
            // height of 15.
            y7_2.b(
                "Test Starts at",
                ContentListLabel.testTag(androidx.compose.foundation.layout.g_2.c(modifier, 1.0f), "test_start_at"),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                com.facebook.imageutils.c_2.k(15),
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                6,
                6,
                64508
            )
            // Ends the header column. The body column opens only after this, so it sits beside the
            // header inside the outer column rather than inside it.
            composer.J()
            composer.r()
            composer.J()
            composer.J()
            // The body has Max applied, the same fill as the outer column and padding of 9 by 4.
            val bodyModifier = androidx.compose.foundation.layout.f_2.g(
                androidx.compose.foundation.c_2.b(
                    androidx.compose.foundation.layout.d_2.a(modifier, intrinsicMax),
                    g0_2.c(4_294_897_372L), rectangleShape
                ), 9f, padding
            )
            composer.w(-483455358)
            val bodyMeasurePolicy = b1.q_2.a(columnArrangement, centerAlignment, composer)
            composer.w(-1323940314)
            val bodyKeyHash = composer.G()
            val bodyLocalMap = composer.o()
            val bodyMaterializer = v2.u_2.c(bodyModifier)
            if (composer.j() !is p1.d_2<*>) {
                z2_2.A()
            }
            composer.C()
            if (composer.f()) {
                composer.E(nodeFactory)
            } else {
                composer.p()
            }
            s3_2.a(composer, bodyMeasurePolicy, setMeasurePolicy)
            s3_2.a(composer, bodyLocalMap, setLocalMap)
            if (composer.f() || composer.x() != Integer.valueOf(bodyKeyHash)) {
                CompositeKeyHelper.setCompositeKeyHash(bodyKeyHash, composer, bodyKeyHash, setKeyHash)
            }
            // Unlike the outer and header columns, the body calls bodyMaterializer.invoke directly
            // and then a separate w(2058660585), instead of
            // LayoutGroupHelper.materializeAndStartGroup.
            bodyMaterializer.invoke(s2_2(composer), composer, 0)
            composer.w(2058660585)
            // Calendar.getInstance uses the default time zone, so the same startTime can show a
            // different day or hour on devices in other zones.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mockTestDetails.startTime
            // Field 5 is Calendar.DAY_OF_MONTH, giving 1 to 31; this value feeds
            // AppUtils.getDayOrdinal.
            val day = calendar.get(5)
            val ordinal = AppUtils.getDayOrdinal(day)
            // Arguments 2 and 2 are Calendar.MONTH and Calendar.LONG, giving the full month name
            // in the default locale, such as March in English. The result can be null, which is
            // checked below.
            val displayName =
                calendar.getDisplayName(
                    2,
                    2,
                    Locale.getDefault()
                )
            val ordinalSize = com.facebook.imageutils.c_2.k(8)
            // Smaller text lifted by half a line for the day suffix
            val ordinalStyle = f3.u_2(
                color,
                ordinalSize,
                null,
                null,
                null,
                null,
                null,
                0L,
                q3.a_2(0.5f),
                null,
                null,
                0L,
                null,
                null,
                65276
            )
            // Builds the day number, the ordinal in ordinalStyle, a line break and then the month.
            // A start on 15 March gives "15", the raised suffix, and "March" on the second line.
            val builder = f3.b_2.a_2()
            builder.c(day.toString())
            val pushStyle = builder.f(ordinalStyle)
            // The finally block passes pushStyle to builder.e even if appending the ordinal
            // throws, so the builder.f and builder.e calls stay matched before the month is
            // appended.
            try {
                builder.c(ordinal)
            } finally {
                builder.e(pushStyle)
            }
            builder.append('\n')
            // With no month name, the text ends with the line break.
            if (displayName != null) {
                builder.c(displayName)
            }
            val annotatedText = builder.g()
            val dateBaseStyle = composer.m(textStyleLocal) as b0_2
            val mediumWeight = k3.b0_2.v
            val dateSize = com.facebook.imageutils.c_2.k(16)
            // The date uses medium weight at size 16 in the caller's color and the app font
            // family.
            val dateStyle = dateBaseStyle.d(
                f3.u_2(
                    color, dateSize, mediumWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                    null, 65496
                )
            )
            val dateModifier = ContentListLabel.testTag(
                androidx.compose.foundation.layout.g_2.c(modifier, 1.0f), "test_start_date"
            )
            val dateLineHeight = com.facebook.imageutils.c_2.k(16)
            // y7_2.c takes the built annotated text, unlike the y7_2.b calls used for plain
            // strings; it uses q3.h_2(3) and a line height of 16.
            y7_2.c(
                annotatedText,
                dateModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                q3.h_2(3),
                dateLineHeight,
                0,
                false,
                0,
                0,
                null,
                null,
                dateStyle,
                composer,
                0,
                6,
                129532
            )
            // hh gives 12-hour hours with a leading zero and a gives the AM/PM marker in the
            // default locale. A start at 14:05 shows 02:05 PM, and one at 00:30 shows 12:30 AM.
            val simpleDateFormat =
                SimpleDateFormat(
                    "hh:mm a"
                )
            // Formats the same instant as the date above in the default time zone, so date and
            // time agree.
            val format = simpleDateFormat.format(calendar.time)
            val timeBaseStyle = composer.m(textStyleLocal) as b0_2
            val timeSize = com.facebook.imageutils.c_2.k(12)
            val timeStyle = timeBaseStyle.d(
                f3.u_2(
                    color, timeSize, mediumWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                    null, 65496
                )
            )
            val timeModifier = ContentListLabel.testTag(
                androidx.compose.foundation.layout.g_2.c(modifier, 1.0f), "test_start_time"
            )
            val timeLineHeight = com.facebook.imageutils.c_2.k(15)
            y7_2.b(
                format,
                timeModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                q3.h_2(3),
                timeLineHeight,
                0,
                false,
                0,
                0,
                null,
                timeStyle,
                composer,
                0,
                6,
                63996
            )
            // Draws ic_orange_line, loaded through c3.d_2.a, below the time with description
            // dashed_line and 4f as its second padding value.
            o0_2.a(
                c3.d_2.a(com.caldanix.android.R.drawable.ic_orange_line, composer),
                "dashed_line",
                androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.ui.e.a_2.b,
                    0.0f,
                    padding,
                    0.0f,
                    0.0f,
                    13
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
            // Closes the body column and then the outer column, each with the same J, r, J, J run
            // used for the header.
            composer.J()
            composer.r()
            composer.J()
            composer.J()
            composer.J()
            composer.r()
            composer.J()
            composer.J()
            return
        }
        // Reached only when i masked with 11 equals 2 and composer.i() is true.
        composer.F()
    }
}

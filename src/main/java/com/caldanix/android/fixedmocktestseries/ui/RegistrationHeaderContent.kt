/*
 * Builds the header card of the registration screen: a bordered column with a calendar image
 * painted behind its children, the test's title and description, and a bottom row with the
 * activity's HeaderWithNotch beside a student image. The details and activity are only read during
 * composition, and invoke hands the composer and change flags to the content lambda.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import app.bridge.e0_2
import k3.b0_2
import app.mocktest.model.MockTestDetails
import modifiers.semanticTestTag
import modifiers.shadowBorder
import theme.appFontFamily

class RegistrationHeaderContent(
    private val details: MockTestDetails,
    private val activity: FixedMockTestRegistrationActivity
) : Function2<Composer, Int, Unit> {

    /**
     * The painter is loaded here and drawn by the paint modifier at the top-start corner, beneath
     * the column's children, inside the shadowed border.
     */
    private val content: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.ic_calendar_shadow)

        Column(
            modifier = Modifier
                .shadowBorder(1, colorResource(R.color.orange), RoundedCornerShape(8.dp), 8.dp, 4)
                .paint(painter, alignment = Alignment.TopStart)
        ) {
            // The title is capped at two lines and ends with an ellipsis when it is longer.
            Text(
                text = details.title(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 26.dp, vertical = 12.dp)
                    .semanticTestTag("test_title"),
                color = Color(0xFFF48C06),
                fontSize = 20.sp,
                fontWeight = b0_2.x,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 25.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // No maxLines is set, so the description can wrap to any number of lines, and the
            // ellipsis applies only when its height is bounded.
            Text(
                text = details.description(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp)
                    .semanticTestTag("test_description"),
                color = e0_2.b,
                fontSize = 14.sp,
                fontWeight = b0_2.v,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis
            )

            // This spacer takes whatever height is left, which pushes the row to the bottom of the
            // card. With no spare height it collapses to zero.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                activity.HeaderWithNotch(details)

                // This spacer claims all spare width, so the notch header stays at the start and
                // the image at the end, whatever the Center arrangement says.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(R.drawable.ic_fixed_time_student_with_cap),
                    contentDescription = "student_image",
                    modifier = Modifier
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda runs as a function of the caller's composer and change flags.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

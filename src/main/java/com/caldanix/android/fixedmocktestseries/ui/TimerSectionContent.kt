/*
 * Lays out the timer section as a row: a clock icon, a vertical divider sized from timerState,
 * then the activity's ScrollableSheetContent. The same MutableState goes to both the divider and
 * the sheet content. Its value is read during composition, so any change to it recomposes this row
 * and resizes the divider.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import components.DividerLine
import app.mocktest.model.MockTestDetails

class TimerSectionContent(
    private val timerState: MutableState<Int>,
    private val activity: FixedMockTestRegistrationActivity,
    private val details: MockTestDetails
) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        Row {

            Box {
                Image(
                    painter = painterResource(R.drawable.ic_timer_clock),
                    contentDescription = "timer_clock",
                    modifier = Modifier.padding(start = 12.dp, top = 20.dp)
                )
            }

            // A spacer with only horizontal padding ends up 12 dp wide, six on each side.
            Spacer(modifier = Modifier.padding(horizontal = 6.dp))

            val context = LocalContext.current

            // Pixel height of the timer plus a margin, converted to dp.
            val displayDensity = context.resources.displayMetrics.densityDpi / 160f
            // Worked example: a timer value of 270 on a 480 dpi screen gives a density of 3, so
            // the divider is (270 + 30) / 3 = 100 dp tall.
            DividerLine(
                thickness = 2,
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .height(((timerState.value.toFloat() + 30) / displayDensity).dp)
            )

            Spacer(modifier = Modifier.padding(horizontal = 6.dp))

            activity.ScrollableSheetContent(details, timerState)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda runs as a function of the caller's composer and change flags.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

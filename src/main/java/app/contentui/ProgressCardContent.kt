/*
 * Draws a card with an icon, a title and an animated progress bar, and hands off to the component
 * switch once the count finishes. The progress value lives in remembered state inside the row. A
 * LaunchedEffect drives it through ProgressCounterCoroutine, and each write recomposes the bar and
 * the percent label. The context and activityName captured at first composition are the ones used
 * for the switch.
 */
package app.contentui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

@Composable
fun ProgressCardContent(
    title: String,
    activityName: String
) {
    // Read here because LocalContext is only reachable in composition; the non-composable
    // coroutine below uses this captured value.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        // Card background, starting below the top of the icon
        Box(
            modifier = Modifier
                .padding(top = 32.dp)
                .matchParentSize()
                .background(Color.LightGray, RoundedCornerShape(8.dp))
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            // With the card background starting 32dp down, half of this 64dp circle sits above the
            // card edge; the padding applied after the background insets the vector inside the
            // circle.
            Image(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.vd_space_shuttle)),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(64.dp)
                    .background(colorResource(id = R.color.assessment_bg), CircleShape)
                    .padding(6.dp),
                contentDescription = null
            )

            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.text_color_black_v1)
            )

            Row(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Holds a percentage rather than a fraction. Remember keeps it across
                // recompositions, but it restarts at 0 if the row leaves and re-enters
                // composition.
                val progressHolder = remember { mutableStateOf(0f) }

                // Start coroutine to simulate progress and delay
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so recomposition and a changed activityName do not restart
                    // it. Leaving composition cancels the count, but not a component switch that
                    // has already been launched.
                    ProgressCounterCoroutine(progressHolder, context, activityName)
                }

                // Dividing by 100 maps the percentage into the indicator's 0..1 range; for
                // example, 40 becomes 0.4.
                LinearProgressIndicator(
                    progress = progressHolder.value / 100,
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp),
                    strokeCap = StrokeCap.Round
                )

                // toInt truncates, and since the counter stops at 99 the label reads 0% to 99%.
                // The fixed width keeps the bar from shifting as digits are added.
                Text(
                    text = "${progressHolder.value.toInt()}%",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    modifier = Modifier.width(32.dp),
                    color = colorResource(id = R.color.colorBlueBg)
                )
            }
        }
    }
}

/*
 * Renders a card for a fixed mock test item: a header row with an image and the exam id, the
 * title, a dashed divider, and a bottom row whose contents depend on a status string. Because the
 * status is read from a MutableState, changing its value recomposes the bottom row with the
 * matching stats or result text and action label. The context supplies localized label strings,
 * and the completed case builds its text from the item's result time.
 */
package app.emailpopup

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import app.ui.components.DashedLine
import app.mocktest.model.FixedMockTestItem
import testtag.addTestTag
import theme.appFontFamily
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The function is an expression body, so it returns whatever Column returns, which is Unit.
 */
@Composable
fun TestItemStatusContent(
    item: FixedMockTestItem,
    status: MutableState<String>,
    context: Context
) =
    Column(modifier = Modifier.padding(12.dp)) {
        Row {
            Image(
                painter = painterResource(R.drawable.free_image),
                contentDescription = "test_purchase_status_free"
            )

            // fillMaxWidth lets the exam id take all the row width left over after the image.
            Text(
                item.examId,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp)
                    .addTestTag("test_exam_id"),
                color = Color(4281765887),
                fontSize = 10.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
        }

        // Titles longer than two lines are cut with an ellipsis, which keeps the card height
        // bounded.
        Text(
            item.title,
            Modifier.addTestTag("test_title"),
            color = Color(3422552064),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        DashedLine(
            intervals = floatArrayOf(8f, 8f),
            strokeWidth = 4f,
            color = Color(0x4D000000),
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // SpaceBetween pushes the first child to the start and the label to the end when a case
        // emits two children.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Matching is exact and case-sensitive, so any other spelling falls to the else
            // branch.
            when (status.value) {
                "START_NOW" -> {
                    // Each branch passes the label text, a color and a boolean flag to
                    // startNowLabel.
                    testStatsRow(item)
                    startNowLabel(context.getString(R.string.start_now), Color(0xFF423DCF), true)
                }

                "REGISTER" -> {
                    testStatsRow(item)
                    startNowLabel(
                        context.getString(R.string.register_status),
                        color = Color(0xFF2D3B88),
                        false
                    )
                }

                "REGISTERED" -> {
                    testStatsRow(item)
                    startNowLabel(
                        context.getString(R.string.registered_status),
                        color = Color(0x66000000),
                        false
                    )
                }

                "INCOMPLETE" -> {
                    testStatsRow(item)
                    startNowLabel(context.getString(R.string.resume_test), Color(0xFF423DCF), true)
                }

                "COMPLETED" -> {
                    // SimpleDateFormat with a single pattern uses the default locale and time
                    // zone, giving a two-digit day, abbreviated month and four-digit year.
                    val stringResultTime = stringResource(
                        id =
                        R.string.result_time_status,
                        SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().apply {
                            // resultTime is read as epoch milliseconds.
                            timeInMillis = item.resultTime
                        }.time)
                    )

                    // Only this branch shows result text instead of the stats row.
                    testResultStatus(message = stringResultTime)
                    startNowLabel(
                        context.getString(R.string.view_result_status),
                        Color(0xFF2D3B88),
                        true
                    )
                }

                "Registration time is over now" -> {
                    // This status shows the stats but no action label.
                    testStatsRow(item)
                }

                else -> {
                    // Unknown statuses still emit an empty, transparent label rather than nothing.
                    startNowLabel("", Color.Transparent, false)
                }
            }
        }
    }

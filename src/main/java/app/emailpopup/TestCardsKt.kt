/*
 * Renders a mock-test card with a header showing question count, duration and marks, then one
 * detail row whose text depends on a status string. registrationItemCard drives it. Clicks go to
 * onRegister or onTestStart according to item.userTestStatus, while status.value picks the detail
 * text. For START_NOW and INCOMPLETE it measures the time left to the window start or end and
 * passes it to countdownTimer. That timer writes the remaining milliseconds into a shared
 * MutableState each minute and reports mappingId through onTimerFinished when it ends.
 * testDetailRow lays out the icons, the text, an optional info popup and the Live badge.
 */
package app.emailpopup

import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.mocktest.model.FixedMockTestItem
import com.caldanix.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import theme.appFontFamily
import theme.rippleColor
import utils.getDate

/**
 * Fills a 4dp box with color, passing CircleShape to u along with the size. The caller's modifier
 * comes first in the chain, so the padding testStatsRow supplies lies outside the filled area.
 */
@Composable
fun paddedColorBox(
    color: Color,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.composed {
        com.google.android.gms.internal.measurement.l8_2.u(size(4.dp), CircleShape).background(color)
    })
}

/**
 * The default handlers are the no-op lambdas from the Default*Handler objects, so a caller that
 * omits them gets a ripple and nothing else on click. status belongs to the caller, and reading
 * status.value below makes the card recompose whenever the caller changes it.
 */
@Composable
fun registrationItemCard(
    onTimerFinished: (id: Int) -> Unit = DefaultTimerFinishedHandler.defaultOnTimerFinished,
    onRegister: (item: FixedMockTestItem) -> Unit = DefaultRegisterHandler.defaultOnRegister,
    onTestStart: (item: FixedMockTestItem) -> Unit = DefaultTestStartHandler.defaultOnTestStart,
    item: FixedMockTestItem,
    status: MutableState<String>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // A click is routed by item.userTestStatus, not by status.value. REGISTER calls onRegister;
    // START_NOW, INCOMPLETE and COMPLETED call onTestStart; any other value, REGISTERED included,
    // only shows the ripple.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .shadow(elevation = 15.dp, spotColor = i2.e0_2.b.copy(alpha = 0.2f))
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                }, indication = ripple(
                    color = rippleColor
                ), onClick = {
                    when (item.userTestStatus) {
                        "REGISTER" -> onRegister(item)
                        "START_NOW", "INCOMPLETE", "COMPLETED" -> onTestStart(item)
                    }
                })
    ) {
        Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(4.dp)) {
            Column {
                Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(0.dp)) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // testStatsRow emits its texts and separator boxes directly into this Row,
                        // so they line up horizontally and are centred vertically.
                        testStatsRow(item)
                    }
                }
                // status.value picks the detail row. REGISTER, REGISTERED and the literal
                // "Registration time is over now" all show the window as start - end through
                // getDate. Any other value leaves the card with only its header.
                when (status.value) {
                    "REGISTER" -> testDetailRow(
                        text = getDate(item.windowStartTime) + " - " + getDate(item.windowEndTime),
                        color = Color(0xFF64748B),
                        isLive = item.isLive
                    )

                    "REGISTERED" -> testDetailRow(
                        text = getDate(item.windowStartTime) + " - " + getDate(item.windowEndTime),
                        color = Color(0xFF64748B),
                        isLive = item.isLive
                    )

                    "START_NOW", "INCOMPLETE" -> {
                        // realText is the time left to the next boundary, and both comparisons are
                        // strict. For example, with now at 1,000,000 ms, start at 1,600,000 and
                        // end at 9,000,000, it is 600,000 ms, shown with start_time_status. Once
                        // now reaches start, it becomes end minus now, shown with end_time_status.
                        // Once now reaches end, the last branch applies.
                        val realText: Long
                        val statusTextRes: Int
                        if (item.windowStartTime > System.currentTimeMillis()) {
                            realText = item.windowStartTime - System.currentTimeMillis()
                            statusTextRes = R.string.start_time_status
                        } else if (item.windowEndTime > System.currentTimeMillis()) {
                            realText = item.windowEndTime - System.currentTimeMillis()
                            statusTextRes = R.string.end_time_status
                        } else {
                            // -1 is only ever paired with 0, so the check below sends it to the
                            // ended row and it never reaches stringResource.
                            statusTextRes = -1
                            realText = 0L
                        }

                        if (realText > 0) {
                            // remember keeps the first value of each countdown target across
                            // recompositions. After that, only the timer's ticks change it.
                            val timeData = remember(statusTextRes) { mutableStateOf(realText) }
                            // Keyed on statusTextRes. When a later recomposition switches the
                            // target from start to end, the old countdownTimer leaves composition
                            // and its onDispose cancels the old timer. A new timer then starts
                            // from the fresh realText.
                            key(statusTextRes) {
                                countdownTimer(realText, timeData, item.mappingId, onTimerFinished)
                            }
                            // Whole hours, then the leftover minutes. For example, 5,430,000 ms
                            // gives toHours 1 and toMinutes 90, so minutes are 90 - 60 = 30. Both
                            // conversions truncate.
                            val hoursUntilFinished =
                                TimeUnit.MILLISECONDS.toHours(timeData.value)
                            val minutesUntilFinished =
                                TimeUnit.MILLISECONDS.toMinutes(timeData.value) -
                                        TimeUnit.HOURS.toMinutes(
                                            TimeUnit.MILLISECONDS.toHours(
                                                timeData.value
                                            )
                                        )

                            // Hours and minutes are passed, in that order, as format arguments to
                            // whichever status string was chosen above.
                            testDetailRow(
                                text = stringResource(
                                    statusTextRes,
                                    hoursUntilFinished,
                                    minutesUntilFinished
                                ),
                                color = Color(0xFF64748B),
                                isLive = item.isLive
                            )
                        } else {
                            // Reached once the window end has passed. It shows the formatted end
                            // time and turns on the info icon with its popup.
                            testDetailRow(
                                text = stringResource(R.string.ended_time_status, getDate(item.windowEndTime)),
                                color = Color(0xFF64748B),
                                isLive = item.isLive,
                                showInfoIcon = true
                            )
                        }
                    }

                    "Registration time is over now" -> testDetailRow(
                        text = getDate(item.windowStartTime) + " - " + getDate(item.windowEndTime),
                        color = Color(0xFF64748B),
                        isLive = item.isLive
                    )

                    "COMPLETED" -> {
                        // attemptedOn is read as epoch milliseconds and formatted as day,
                        // abbreviated month and four-digit year, using the default locale and time
                        // zone.
                        val sdf = SimpleDateFormat("dd MMM yyyy")
                        val resultDate = Calendar.getInstance()
                        resultDate.timeInMillis = item.attemptedOn
                        val date = sdf.format(resultDate.time)
                        testDetailRow(
                            text = stringResource(R.string.attempted_time_status, date),
                            color = Color(0xFF64748B),
                            isLive = item.isLive
                        )
                    }

                    else -> {
                        // Show nothing if none of the above statuses are matched
                    }
                }
            }
        }
    }
}

@Composable
fun testResultStatus(text: String) {
    Text(
        text = text,
        color = i2.e0_2.b,
        fontSize = com.facebook.imageutils.c_2.k(12),
        fontWeight = k3.b0_2.t,
        fontFamily = appFontFamily,
        lineHeight = com.facebook.imageutils.c_2.k(15),
        modifier = Modifier.testTag("test_result_status")
    )
}

/**
 * Counts down windowTime milliseconds for one card. Each tick feeds the remaining time into
 * timeData, which registrationItemCard reads, so the card recomposes with smaller hours and
 * minutes. When the count runs out, it calls onTimerFinished with mappingId.
 */
@Composable
fun countdownTimer(
    windowTime: Long,
    timeData: MutableState<Long>,
    mappingId: Int,
    onTimerFinished: (Int) -> Unit
) {
    // The tick interval is one minute, so the minutes shown can lag by up to a minute. A new timer
    // object is built on every composition, but only the one the effect below starts ever runs.
    val timer = object : CountDownTimer(windowTime, 60000L) {
        override fun onFinish() {
            onTimerFinished(mappingId)
        }

        override fun onTick(millisUntilFinished: Long) {
            timeData.value = millisUntilFinished
        }
    }

    // The key never changes, so the effect runs once each time this call enters composition. It
    // keeps that first timer until the call leaves, when onDispose cancels it, and later changes
    // to windowTime do not restart it.
    DisposableEffect(key1 = "key") {
        timer.start()
        onDispose {
            timer.cancel()
        }
    }
}

@Composable
fun testDetailRow(
    text: String,
    color: Color,
    isLive: Boolean,
    showClockIcon: Boolean = true,
    showInfoIcon: Boolean = false
) {
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showClockIcon) {
            Image(
                painter = painterResource(R.drawable.time_circle),
                contentDescription = "time_circle"
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp).testTag("test_date"),
            color = color,
            fontSize = com.facebook.imageutils.c_2.k(12),
            fontWeight = k3.b0_2.v,
            fontFamily = appFontFamily,
            lineHeight = com.facebook.imageutils.c_2.k(16)
        )
        if (showInfoIcon) {
            // Popup visibility is remembered per row, so the popup stays open across
            // recompositions until it is dismissed.
            var showPopup by remember { mutableStateOf(false) }
            Image(
                painter = painterResource(R.drawable.info_icon),
                contentDescription = "test_status_info",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .clickable {
                        showPopup = true
                    }
            )
            if (showPopup) {
                val alignment = Alignment.Center
                // IntOffset is in pixels, so from its centred position the popup shifts 50 px
                // right and 100 px up, whatever the screen density.
                val offset = IntOffset(50, -100)
                Popup(
                    alignment = alignment,
                    offset = offset,
                    onDismissRequest = { showPopup = false }) {
                    // The popup body is a white box with 8dp padding. onDismissRequest, for
                    // example on a tap outside, hides it again.
                    Box(modifier = Modifier.background(Color.White).padding(8.dp))
                }
            }
        }
        // The inner Row fills the width left after the text and arranges its children to the end,
        // which pushes the icon and the red Live label to the right edge.
        if (isLive) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_live),
                    contentDescription = "test_live_icon"
                )
                Text(
                    text = "Live",
                    modifier = Modifier.padding(start = 4.dp).testTag("test_live_status"),
                    color = Color(0xFFEB3323),
                    fontSize = com.facebook.imageutils.c_2.k(12),
                    fontWeight = k3.b0_2.v,
                    fontFamily = appFontFamily,
                    lineHeight = com.facebook.imageutils.c_2.k(18)
                )
            }
        }
    }
}

/**
 * Puts text at the right end of a full-width row, followed by an arrow icon when showIcon is true.
 */
@Composable
fun startNowLabel(text: String, color: Color, showIcon: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("tv_start_now"),
            color = color,
            fontSize = com.facebook.imageutils.c_2.k(14),
            fontWeight = k3.b0_2.x,
            fontFamily = appFontFamily,
            lineHeight = com.facebook.imageutils.c_2.k(18)
        )
        if (showIcon) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_orange),
                contentDescription = "forward_icon"
            )
        }
    }
}

/**
 * Emits three texts and two separators with no layout of its own, so the caller must place it in a
 * Row, as registrationItemCard does.
 */
@Composable
fun testStatsRow(item: FixedMockTestItem) {
    Text(
        text = "${item.questionCount} Qs",
        modifier = Modifier.testTag("test_question_count"),
        color = Color(0x99000000),
        fontSize = com.facebook.imageutils.c_2.k(10),
        fontWeight = k3.b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = com.facebook.imageutils.c_2.k(12)
    )
    paddedColorBox(
        color = i2.e0_2.c,
        modifier = Modifier.padding(start = 4.dp, end = 4.dp)
    )
    // Shows duration divided by 60; for example, 5400 gives 90. questionCount and maxMarks are
    // shown unchanged.
    Text(
        text = "${item.duration / 60} Mins",
        modifier = Modifier.testTag("test_duration"),
        color = Color(0x99000000),
        fontSize = com.facebook.imageutils.c_2.k(10),
        fontWeight = k3.b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = com.facebook.imageutils.c_2.k(12)
    )
    paddedColorBox(
        color = i2.e0_2.c,
        modifier = Modifier.padding(start = 4.dp, end = 4.dp)
    )
    Text(
        text = "${item.maxMarks} Marks",
        modifier = Modifier.testTag("test_total_marks"),
        color = Color(0x99000000),
        fontSize = com.facebook.imageutils.c_2.k(10),
        fontWeight = k3.b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = com.facebook.imageutils.c_2.k(12)
    )
}

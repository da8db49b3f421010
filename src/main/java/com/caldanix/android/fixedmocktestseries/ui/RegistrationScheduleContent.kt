/*
 * Lays out a three-row schedule block inside a ConstraintLayout: test duration, attempt window and
 * result declaration. Each row has a label on the left, a colon column and a value column. Label
 * text comes from string resources, and the values come from the passed MockTestDetails, with
 * every date shown through activity.formatDate. Rows stack vertically by linking each one to the
 * row above. Two end barriers line up the colons after the widest label and the values after the
 * rightmost colon. Labels and values each get a test tag through ContentListLabel.withTag.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.caldanix.android.R
import k3.b0_2
import app.mocktest.model.MockTestDetails
import modifiers.ContentListLabel
import theme.appFontFamily

@Composable
internal fun ConstraintLayoutScope.RegistrationScheduleContent(
    activity: FixedMockTestRegistrationActivity,
    details: MockTestDetails,
) {
    val context = LocalContext.current
    val testDuration = context.getString(R.string.test_duration)
    val attemptWindow = context.getString(R.string.attempt_window)
    val resultDeclaration = context.getString(R.string.result_declaration)

    // createRefs hands out references in destructuring order. Each one is bound exactly once by a
    // constrainAs call below, and other elements' constraints point across to it.
    val (testDurationHeading, attemptWindowHeading, resultDeclartionHeading, colon1, colon2, colon3, testDurationTxt, attemptWindowTxt, resultDeclarationTxt) = createRefs()

    // The bare Modifier is the starting point for every element, and each constrainAs call builds
    // its own chain from it.
    val modifier = Modifier
    Text(
        text = testDuration,
        modifier = ContentListLabel.withTag(modifier, "test_duration_label")
            .constrainAs(testDurationHeading) {
                start.linkTo(parent.start)
            },
        color = Color(0x99000000),
        fontSize = 12.sp,
        fontWeight = b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = 15.sp
    )
    Text(
        text = attemptWindow,
        modifier = ContentListLabel.withTag(modifier, "attempt_window_label")
            .constrainAs(attemptWindowHeading) {
                top.linkTo(testDurationHeading.bottom)
                start.linkTo(parent.start)
            },
        color = Color(0x99000000),
        fontSize = 12.sp,
        fontWeight = b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = 15.sp
    )
    Text(
        text = resultDeclaration,
        modifier = ContentListLabel.withTag(modifier, "result_declaration_label")
            .constrainAs(resultDeclartionHeading) {
                // This heading is anchored to the bottom of the attempt window value, not its
                // heading. If the date range wraps onto extra lines, the result row moves down
                // below it instead of overlapping.
                top.linkTo(attemptWindowTxt.bottom)
                start.linkTo(parent.start)
            },
        color = Color(0x99000000),
        fontSize = 12.sp,
        fontWeight = b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = 15.sp
    )

    // The colons line up after the widest label
    val labelsEnd = createEndBarrier(testDurationHeading, attemptWindowHeading, resultDeclartionHeading, margin = 4.dp)
    Text(
        text = ":",
        modifier = modifier.constrainAs(colon1) {
            // Each colon shares its label's top edge and takes its horizontal position only from
            // the barrier, so all three line up in one column.
            top.linkTo(testDurationHeading.top)
            start.linkTo(labelsEnd)
        },
        color = Color.Black
    )
    Text(
        text = ":",
        modifier = modifier.constrainAs(colon2) {
            top.linkTo(attemptWindowHeading.top)
            start.linkTo(labelsEnd)
        },
        color = Color.Black
    )
    Text(
        text = ":",
        modifier = modifier.constrainAs(colon3) {
            top.linkTo(resultDeclartionHeading.top)
            start.linkTo(labelsEnd)
        },
        color = Color.Black
    )

    // Values start 2 dp past the end of the rightmost colon, giving all three rows one shared
    // value column.
    val colonsEnd = createEndBarrier(colon1, colon2, colon3, margin = 2.dp)

    // Shown in whole minutes, falling back to 100 when no duration is set
    val intValue = details.duration
    // Integer division by 60 treats the duration as seconds and drops any remainder. For example,
    // 5400 gives "90 mins", 119 gives "1 mins", and a null duration gives "100 mins".
    val durationLabel = "${intValue?.div(60) ?: 100} mins"
    Text(
        text = durationLabel,
        modifier = ContentListLabel.withTag(modifier, "test_duration").constrainAs(testDurationTxt) {
            top.linkTo(testDurationHeading.top)
            start.linkTo(colonsEnd)
        },
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = 15.sp
    )

    // Both dates go through the same activity.formatDate call, so the range reads as "start to
    // end" in one consistent format.
    val timeRange = buildAnnotatedString {
        append(activity.formatDate(details.startDate))
        append(" to ")
        append(activity.formatDate(details.endDate))
    }
    Text(
        text = timeRange,
        modifier = ContentListLabel.withTag(modifier, "attempt_window").constrainAs(attemptWindowTxt) {
            // The value's top lines up with its label's top, so a value that wraps grows downward
            // from the label's first line.
            top.linkTo(attemptWindowHeading.top)
            start.linkTo(colonsEnd)
        },
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = 15.sp
    )

    // The result date is formatted the same way and aligned to the third label's row.
    val safeResultDate = activity.formatDate(details.resultDate)
    Text(
        text = safeResultDate,
        modifier = ContentListLabel.withTag(modifier, "result_declaration").constrainAs(resultDeclarationTxt) {
            top.linkTo(resultDeclartionHeading.top)
            start.linkTo(colonsEnd)
        },
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = b0_2.v,
        fontFamily = appFontFamily,
        lineHeight = 15.sp
    )
}

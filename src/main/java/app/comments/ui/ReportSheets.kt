/*
 * Builds a bottom sheet for reporting a comment, in Jetpack Compose. ReportBottomSheet collects a
 * StateFlow of reason items and picks what to show from its status: a loading indicator, the
 * ReportSheet, or an automatic close. ReportSheet draws the header and hands the reasons to
 * ReportSubmitButton. That button lists each reason as a ReportReasonItem and keeps the chosen
 * reason and the enabled flag in composition state. On submit it sends a ReportCommentRequest
 * through reportCallback and then closes the sheet.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.LoadingIndicator
import app.core.Resource
import app.core.Resource.Status
import theme.appFontFamily
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReportSubmitButton(
    reportId: String,
    items: List<RepoReasonItem>,
    closeSheet: () -> Unit,
    reportCallback: (ReportCommentRequest, String) -> Unit
) {
    // This flag, like the selected reason below, is only
    // remembered for the current composition.
    val isEnabledState = remember {
        mutableStateOf(false)
    }

    val selectedReasonState = remember {
        mutableStateOf<RepoReasonItem?>(null)
    }

    // Reading the flag here, rather than inside the Button lambda, makes this composable recompose
    // when the flag changes, so the Button's enabled state follows it.
    val isEnabled = isEnabledState.value

    LazyColumn(state = rememberLazyListState()) {
        items(items) { item ->
            ReportReasonItem(item, item.reasonId, selectedReasonState.value === item, ReasonSelectedAction(isEnabledState, selectedReasonState))
        }
    }
    // With no reason selected, the callback is skipped but the sheet still closes. reportId is
    // passed both inside the request and as the callback's second argument.
    Button(
        onClick = {
            selectedReasonState.value?.let { reportCallback(ReportCommentRequest(reportId, it.reasonId), reportId) }
            closeSheet()
        },
        modifier = Modifier
            .padding(top = 39.dp)
            .height(50.dp)
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true },
        enabled = isEnabled,
        shape = RoundedCornerShape(5),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.colorBlueBg),
            disabledBackgroundColor = colorResource(R.color.grey_circle_color)
        )
    ) {
        Text(text = "Submit")
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReportSheet(
    commentId: String,
    data: List<RepoReasonItem>,
    closeSheet: () -> Unit,
    reportCallback: (ReportCommentRequest, String) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            )
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Report",
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                color = colorResource(id = R.color.black),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 27.sp
            )
            Image(
                painter = painterResource(id = R.drawable.ic_cross_black_new),
                contentDescription = "Close",
                modifier = Modifier
                    .size(12.dp)
                    .clickable(
                        onClick = {
                            closeSheet()
                        }
                    ),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.black))
            )
        }

        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.content_filter_divider)
        )
        Text(
            text = "Reason to report",
            modifier = Modifier
                .padding(start = 8.dp, top = 28.dp, end = 16.dp)
                .semantics { testTagsAsResourceId = true },
            color = colorResource(id = R.color.text_color_light_black),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )

        Spacer(modifier = Modifier.height(13.dp))

        // The comment id becomes the reportId that ReportSubmitButton puts into the request and
        // passes to the callback.
        ReportSubmitButton(commentId, data, closeSheet, reportCallback)
    }
}

@Composable
fun ReportBottomSheet(
    closeSheet: () -> Unit,
    coroutineScope: CoroutineScope,
    reportCallback: (ReportCommentRequest, String) -> Unit,
    reportReasons: StateFlow<Resource<List<RepoReasonItem>>>,
    commentId: String
) {
    // Integer division gives a third of the screen height in dp, for example 800 / 3 = 266.
    // Despite its name, the value is used only as the sheet's minimum height.
    val screenHeight = LocalConfiguration.current.screenHeightDp / 3
    // Removing the Job from the caller's context keeps the collection tied to this composable's
    // lifetime. Only the remaining elements of that context, such as its dispatcher, are applied.
    val reportReasonsState = reportReasons.collectAsState(coroutineScope.coroutineContext.minusKey(Job))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .heightIn(min = screenHeight.dp)
    ) {
        // SUCCESS with data shows the sheet and LOADING shows the spinner. SUCCESS with null or
        // empty data, and every other status, closes the sheet instead.
        when (reportReasonsState.value.status) {
            Status.SUCCESS -> {
                val data = reportReasonsState.value.data
                if (data.isNullOrEmpty()) {
                    // The 1 dp spacer gives the Box some content while the close effect runs.
                    Spacer(modifier = Modifier.height(1.dp))
                    // closeSheet runs once as an effect when this state is entered.
                    LaunchedEffect(Unit) {
                        closeSheet.invoke()
                    }
                } else {

                    ReportSheet(commentId, data, closeSheet, reportCallback)
                }
            }
            Status.LOADING -> {
                // align(Alignment.Center) comes from the Box scope, so the indicator is centred
                // within the minimum height set above.
                LoadingIndicator(Modifier.fillMaxWidth().align(Alignment.Center))
            }
            else -> {
                // Any status other than SUCCESS or LOADING closes the sheet once this branch
                // enters composition. It runs again only if the state leaves this branch and comes
                // back.
                Spacer(modifier = Modifier.height(1.dp))
                LaunchedEffect(Unit) {
                    closeSheet.invoke()
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReportReasonItem(
    data: RepoReasonItem,
    testTagId: String,
    isSelected: Boolean,
    onAnswerSelected: (RepoReasonItem) -> Unit
) {
    // A remembered interaction source with indication = null makes the whole row clickable with no
    // ripple. The click sends this row's item to onAnswerSelected.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onAnswerSelected(data)
                },
            )
            .padding(
                start = 24.dp,
                top = 9.dp,
                end = 0.dp,
                bottom = 9.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The modifiers are applied in order: clip, then a 2 dp border (grey when unselected, blue
        // when selected) over a white fill, sized to 20 dp. This draws the outer ring of a custom
        // radio button.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    color = if (isSelected.not()) colorResource(id = R.color.grey_circle_color) else colorResource(id = R.color.colorBlueBg),
                    shape = CircleShape
                )
                .background(colorResource(id = R.color.white))
                .semantics {
                    // The tag is the given id with a suffix added, so reasonId "r1" gives
                    // "r1RadioButton". testTagsAsResourceId exposes it as a resource id.
                    testTag = testTagId + "RadioButton"
                    testTagsAsResourceId = true
                }
                .size(20.dp)
        ) {
            // The selected mark is a 12 dp blue dot centred in the 20 dp ring, which leaves a 4 dp
            // gap on each side.
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.colorBlueBg))
                        .size(12.dp)
                        .align(Alignment.Center)
                )
            }
        }

        // The reason text turns bold when the row is selected, matching the filled dot.
        Text(
            modifier = Modifier.padding(start = 15.dp),
            text = data.reason,
            color = colorResource(id = R.color.grey_medium4),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
    }
}

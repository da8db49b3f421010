/*
 * Renders a sheet for reporting a comment from a flow of reason lists, and turns a chosen reason
 * into a report callback. showReportSheet collects the flow and picks a branch by status: a
 * loading indicator, the report form, or an immediate close when the list is empty or the status
 * is anything else. showReportContent draws the header and caption, then hands the list to
 * showReasonList. showReasonList owns the selection state, renders one showReasonItem per reason
 * and enables its Report button once a reason is picked. Selection is keyed by reason text, not by
 * id.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem
import app.core.Resource
import theme.appFontFamily
import app.ui.components.LoadingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point for the sheet. closeSheet is passed down as the dismiss action for the close icon
 * and for the submit path, and it is also called here when no usable reasons arrive.
 */
@Composable
fun showReportSheet(
    closeSheet: () -> Unit,
    coroutineScope: CoroutineScope,
    reportCallback: (ReportCommentRequest, String, String) -> Unit,
    reportReasons: StateFlow<Resource<List<RepoReasonItem>>>,
    commentId: String,
    commentOwnerId: String?,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // Collection runs in the caller's coroutine context without its Job, so it ends with the
    // sheet. The StateFlow's current value is the first state, so no extra empty frame appears
    // before it.
    val reasonsState = reportReasons.collectAsState(coroutineScope.coroutineContext.minusKey(Job))
    // The sheet is at least a third of the screen height, using integer division on the dp value:
    // an 800dp-tall screen gives 266dp, so the loading and closing branches still have that
    // minimum height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .heightIn(min = (screenHeight / 3).dp),
    ) {
        // A SUCCESS result with no data takes the closing path rather than showing an empty form.
        when {
            reasonsState.value.status == Resource.Status.SUCCESS -> {
                if (reasonsState.value.data.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(1.dp))
                    // LaunchedEffect calls closeSheet once after this branch enters composition,
                    // not on every recomposition. The 1dp Spacer is the only content drawn in the
                    // meantime.
                    LaunchedEffect(Unit) { closeSheet() }
                } else {
                    showReportContent(
                        commentId,
                        commentOwnerId,
                        reasonsState.value.data!!,
                        closeSheet,
                        reportCallback,
                    )
                }
            }
            reasonsState.value.status == Resource.Status.LOADING -> {
                LoadingIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                )
            }
            else -> {
                Spacer(modifier = Modifier.height(1.dp))
                LaunchedEffect(Unit) { closeSheet() }
            }
        }
    }
}

@Composable
internal fun showReportContent(
    commentId: String,
    commentOwnerId: String?,
    reasons: List<RepoReasonItem>,
    onDismiss: () -> Unit,
    onReport: (ReportCommentRequest, String, String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Report",
                modifier = Modifier.semantics { },
                color = colorResource(id = R.color.black),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                lineHeight = 27.sp,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_cross_black_new),
                contentDescription = "Close",
                modifier = Modifier
                    .size(12.dp)
                    .clickable { onDismiss() },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.black)),
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.content_filter_divider),
        )
        Text(
            text = "Reason to report",
            modifier = Modifier
                .padding(start = 8.dp, top = 28.dp, end = 16.dp)
                .semantics { },
            color = colorResource(id = R.color.text_color_light_black),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
        )
        Spacer(modifier = Modifier.height(13.dp))
        // The reason list and the Report button are both emitted straight into this Column, so the
        // button sits below the reasons.
        showReasonList(commentId, commentOwnerId, reasons, onDismiss, onReport)
    }
}

@Composable
internal fun showReasonList(
    commentId: String,
    commentOwnerId: String?,
    reasons: List<RepoReasonItem>,
    onDismiss: () -> Unit,
    onReport: (ReportCommentRequest, String, String) -> Unit,
) {
    // state records that a reason has been chosen. It flips to true on the first tap and nothing
    // sets it back to false, so it alone decides whether the button is enabled. Both values use
    // rememberSaveable, so the choice survives a configuration change.
    var state by rememberSaveable { mutableStateOf(false) }
    var selectedState by rememberSaveable { mutableStateOf<String?>(null) }
    LazyColumn(
        state = rememberLazyListState()
    ) {
        // Each row is compared to the selection by its reason text. If two reasons share the same
        // text, both show as selected together.
        items(reasons) { reason ->
            showReasonItem(
                item = reason,
                text = reason.reason,
                selected = (selectedState == reason.reason),
                onSelect = {
                    selectedState = it
                    state = true
                },
            )
        }
    }
    // On click, the reasonId is taken from the first reason whose text equals the selection, so
    // with duplicate texts the first match's id is sent. The callback also receives the selected
    // text and the owner id, each as an empty string when null. onReport runs before onDismiss, so
    // the report is handed on before the sheet closes. The button stays disabled, with the grey
    // background, until a reason has been tapped. RoundedCornerShape(5) takes an Int, so the
    // corners are rounded at 5 percent of the button's size.
    Button(
        onClick = {
            onReport(ReportCommentRequest(commentId, reasons.first { it.reason == selectedState }.reasonId), selectedState.orEmpty(), commentOwnerId.orEmpty())
            onDismiss()
        },
        modifier = Modifier
            .padding(top = 39.dp)
            .height(50.dp)
            .fillMaxWidth()
            .semantics { },
        enabled = state,
        shape = RoundedCornerShape(5),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorBlueBg),
            disabledBackgroundColor = colorResource(id = R.color.grey_circle_color),
        ),
    ) {
        Text(text = "Report")
    }
}

@Composable
internal fun showReasonItem(
    item: RepoReasonItem,
    text: String,
    selected: Boolean,
    onSelect: (String?) -> Unit,
) {
    // Tapping anywhere on the row passes the row's reason text up to the list. indication is null,
    // so no ripple is drawn, and each row remembers its own interaction source. The ring carries a
    // test tag equal to text, which the caller sets to the same reason string.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onSelect(item.reason) }
            .padding(start = 24.dp, top = 9.dp, bottom = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Radio-style indicator: ring colour and inner dot follow the selection
        Box(modifier = Modifier
            .clip(CircleShape)
            .border(
                2.dp,
                if (!selected) colorResource(id = R.color.grey_circle_color)
                else colorResource(id = R.color.colorBlueBg),
                CircleShape
            )
            .background(colorResource(id = R.color.white))
            .semantics { testTag = text }
            .size(20.dp)) {
            // The 12dp dot is centred in the 20dp ring, leaving (20 − 12) / 2 = 4dp on each side,
            // 2dp of which is covered by the border.
            if (selected) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.colorBlueBg))
                        .size(12.dp)
                        .align(Alignment.Center)
                )
            }
        }
        // The label always shows item.reason rather than the text parameter. The selected row is
        // set in SemiBold to stand out.
        Text(
            text = item.reason,
            modifier = Modifier.padding(start = 15.dp),
            color = colorResource(id = R.color.grey_medium4),
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
    }
}

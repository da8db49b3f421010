/*
 * Shows the report-comment reason picker by passing its reasons, comment ids and callbacks
 * straight to showReasonList.
 */
package app.comments.ui

import androidx.compose.runtime.Composable
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

@Composable
fun ReportCommentDialogContent(
    reasons: List<RepoReasonItem>,
    commentId: String,
    commentOwnerId: String?,
    onDismiss: () -> Unit,
    onSubmit: (ReportCommentRequest, String, String) -> Unit
) {
    // showReasonList takes commentId and commentOwnerId first and the reasons list third, unlike
    // this function's parameter order.
    showReasonList(commentId, commentOwnerId, reasons, onDismiss, onSubmit)
}

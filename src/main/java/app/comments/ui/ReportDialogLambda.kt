/*
 * Private composable that delegates entirely to ReportSheets.ReportSheet and adds no state of its
 * own.
 */
package app.comments.ui

import androidx.compose.runtime.Composable
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

@Composable
private fun ReportDialogLambda(
    commentId: String,
    reasons: List<RepoReasonItem>,
    onDismiss: () -> Unit,
    onSubmit: (ReportCommentRequest, String) -> Unit
) {
    // All four arguments pass through unchanged, so handling of dismiss and submit stays with the
    // caller's lambdas.
    ReportSheets.ReportSheet(
        commentId = commentId,
        reasons = reasons,
        onDismiss = onDismiss,
        onSubmit = onSubmit
    )
}

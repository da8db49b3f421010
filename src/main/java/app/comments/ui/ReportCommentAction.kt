/*
 * Sends a report for a comment. It builds a ReportCommentRequest from the comment id and the
 * selected reason's id, passes it with the reason text and the owner id to onReport, and then
 * calls onDismiss.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

class ReportCommentAction(
    private val commentId: String?,
    private val onReport: (ReportCommentRequest, String, String) -> Unit,
    private val commentOwnerId: String,
    private val onDismiss: () -> Unit,
    private val selectedReasonState: MutableState<RepoReasonItem?>
) : () -> Unit {
    override operator fun invoke() {
        // If commentId is null, nothing is reported and the dialog is not dismissed.
        commentId?.let { id ->
            val reason = selectedReasonState.value
            // If no reason is selected, the request carries an empty reason id and an empty reason
            // text.
            val reasonId = reason?.reasonId ?: ""
            val body = ReportCommentRequest(id, reasonId)
            val currentReason = selectedReasonState.value
            onReport(body, currentReason?.reason ?: "", commentOwnerId)
            onDismiss()
        }
    }
}

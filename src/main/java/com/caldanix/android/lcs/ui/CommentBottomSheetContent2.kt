/*
 * Bridges a nullable comment-target state to the shared comment bottom sheet. When the state holds
 * no target, invoke draws only a 1 dp spacer. Otherwise it wraps each constructor callback in a
 * remembered lambda and reads the target's comment, update request and depth along with the view
 * model's pinned comment. It passes these, with the current comment text, to
 * CommentBottomSheetContent. The sheet-clearing lambda writes null back into the same state, so
 * the next composition falls back to the spacer branch.
 */
package com.caldanix.android.lcs.ui

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import components.CommentBottomSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.comment2.CommentUpdateTarget

class CommentBottomSheetContent2(
    private val commentSheetState: MutableState<CommentUpdateTarget?>,
    private val scope: CoroutineScope,
    private val onDismissRequest: () -> Job,
    private val onStartActivity: (Intent) -> Unit,
    private val onUpdateComment: (String, UpdateCommentRequest) -> Unit,
    private val onDeleteComment: (String) -> Unit,
    private val onSubmitReply: (String, String) -> Unit,
    private val onReportComment: (ReportCommentRequest, String) -> Unit,
    private val onReportCommentDetailed: (ReportCommentRequest, String, String) -> Unit,
    private val commentText: MutableState<String>,
    private val onCommentChanged: (CommentUpdateTarget) -> Unit,
    private val viewModel: FeedCommentViewModel
) {
    @Composable
    operator fun invoke(sheet: ColumnScope, composer: Composer, flags: Int) {
        val sheetState = commentSheetState.value
        // With no target there is nothing to edit, reply to or report, so only a 1 dp spacer is
        // emitted.
        if (sheetState == null) {
            Spacer(Modifier.height(1.dp))
        } else {
            val it = commentSheetState.value
            if (it != null) {
                // Each wrapper is keyed on its callback, so the same lambda instance is reused
                // across recompositions until the constructor supplies a different callback.
                val dismiss = remember(onDismissRequest) { { onDismissRequest() } }
                val startActivity = remember(onStartActivity) { { intent: Intent -> onStartActivity(intent) } }
                val updateComment = remember(onUpdateComment) {
                    { id: String, request: UpdateCommentRequest -> onUpdateComment(id, request) }
                }
                val deleteComment = remember(onDeleteComment) { { id: String -> onDeleteComment(id) } }
                val submitReply = remember(onSubmitReply) {
                    { first: String, second: String -> onSubmitReply(first, second) }
                }
                val reportComment = remember(onReportComment) {
                    { request: ReportCommentRequest, reason: String -> onReportComment(request, reason) }
                }
                val reportCommentDetailed = remember(onReportCommentDetailed) {
                    { request: ReportCommentRequest, reason: String, details: String ->
                        onReportCommentDetailed(request, reason, details)
                    }
                }
                // A target without comment text is passed on as an empty string rather than null.
                val safeComment = it.comment ?: ""
                val updates = it.updateRequest
                // Only the value of commentText at this composition is passed on, not the
                // MutableState itself.
                var localText = commentText.value
                // Keyed on the state object; calling it nulls the target, so the next composition
                // takes the spacer branch above.
                val clearSheet = remember(commentSheetState) { { commentSheetState.value = null } }
                val depth = it.depth
                val pinned = viewModel.pinnedComment
                // The target itself is passed along with the fields already read from it above.
                CommentBottomSheetContent(
                    it,
                    scope,
                    dismiss,
                    null,
                    startActivity,
                    updateComment,
                    deleteComment,
                    submitReply,
                    reportComment,
                    reportCommentDetailed,
                    null,
                    safeComment,
                    updates,
                    localText,
                    onCommentChanged,
                    clearSheet,
                    pinned,
                    depth,
                    null
                )
            }
        }
    }
}

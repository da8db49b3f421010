/*
 * Renders the body of a comment bottom sheet from a shared pinned-comment state. With nothing
 * pinned it draws only a 1.dp spacer. Otherwise it passes CommentBottomSheetHost.Show the pinned
 * target and its id, update request and tag, along with the current text, the view model's pinned
 * comment and every action callback. The host closes the sheet by setting pinnedState to null. It
 * returns chosen attachments through the trailing lambda, which writes attachmentsState and then
 * sets isSheetVisible to true.
 */
package com.caldanix.android.lcs.ui

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.comment2.CommentUpdateTarget
import app.comments.ui.CommentBottomSheetHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.ui.CommentScreenActivity
import androidx.compose.ui.unit.dp

class CommentBottomSheetContent(
    private val pinnedState: MutableState<CommentUpdateTarget?>,
    private val coroutineScope: CoroutineScope,
    private val onDismiss: () -> Job,
    private val launchIntent: (Intent) -> Unit,
    private val onUpdateComment: (String, UpdateCommentRequest) -> Unit,
    private val onDeleteComment: (String) -> Unit,
    private val onReply: ((String, String) -> Unit),
    private val onReport: (ReportCommentRequest, String) -> Unit,
    private val onReportWithReason: (ReportCommentRequest, String, String) -> Unit,
    private val textState: MutableState<String>,
    private val onUnpin: (CommentUpdateTarget) -> Unit,
    private val hostActivity: CommentScreenActivity,
    private val attachmentsState: MutableState<List<CommentAttachmentBody>>,
    private val isSheetVisible: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        val ps = pinnedState.value
        // A null pinned state means there is no target, so a 1.dp spacer is emitted instead of the
        // host.
        if (ps == null) Spacer(modifier = Modifier.height(1.dp))
        else {
            // A null comment id is passed on as an empty string.
            val cid = ps.commentId ?: ""
            val cu  = ps.updateRequest
            val text = textState.value
            val viewModel = hostActivity.viewModel
            // The pinned comment comes from the host activity's view model, not from the pinned
            // target.
            val pct  = viewModel.pinnedComment
            val tag = ps.tag

            CommentBottomSheetHost.Show(
                ps, coroutineScope, { onDismiss() }, null, launchIntent,
                onUpdateComment, onDeleteComment, onReply, onReport, onReportWithReason,
                null, cid, cu, text, onUnpin,
                { pinnedState.value = null },
                pct, tag
            ) { attachments ->
                attachmentsState.value = attachments
                // attachmentsState is written before isSheetVisible is set, so it already holds
                // the new list when the visibility flag turns true.
                isSheetVisible.value = true
            }
        }
    }
}

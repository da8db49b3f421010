/*
 * Handles a delete request from the comment sheet. It closes the sheet and resets the reply
 * composer if the deleted comment is the one being edited. It then asks the view model to delete
 * the comment, with DeleteCommentCallback as the completion.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.comment2.CommentUpdateTarget
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.response.Comment

class DeleteCommentAction2(
    private val activity: SubCommentScreenActivity,
    private val images: MutableState<List<ImageTypeData>?>,
    private val replyText: MutableState<String>,
    private val replyingState: MutableState<Boolean>,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val viewModel: FeedCommentViewModel,
    private val sheetState: MutableState<CommentUpdateTarget?>,
    private val commentState: MutableState<Comment>,
    private val feedData: FeedDataForMoE
) : (String) -> Unit {
    override fun invoke(deletedCommentId: String) {
        sheetState.value = null
        // The emptiness check stops an empty id from matching when no edit is pending. When the
        // ids match, the edit target, update request, attachments, draft and replying flag are all
        // cleared, so no stale edit survives the deletion.
        if (activity.pendingComment.isNotEmpty() && activity.pendingComment == deletedCommentId) {
            activity.pendingComment = ""
            activity.updateRequest = null
            images.value = null
            replyText.value = ""
            activity.draftText = ""
            activity.commentPosted = false
            replyingState.value = false
            // replyText was emptied just above, so the cursor lands at 0. If this ran before that
            // reset, the selection would keep the old text length against an empty string.
            textFieldValue.value = textFieldValue.value.copy(
                text = "",
                selection = TextRange(replyText.value.length)
            )
        }
        viewModel.deleteComment(
            deletedCommentId,
            DeleteCommentCallback(commentState, activity, feedData)
        )
    }
}

/*
 * Handles a delete request for one comment id from the comment screen. It first clears the
 * selected image. If the id matches the activity's pendingComment, it resets the activity's edit
 * fields and the Compose input states, so the editor no longer targets the deleted comment. It
 * then asks the view model to remove the comment. When that callback gets a non-null result, it
 * sends a MoEngage delete event built from that result and the feed data.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.AnalyticsTracker
import app.comment2.CommentUpdateTarget
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.models.moEngage.MoEngageEvent

private class DeleteCommentAction(
    private val activity: CommentScreenActivity,
    private val imageTypesState: MutableState<List<ImageTypeData>?>,
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val inputState: MutableState<TextFieldValue>,
    private val selectedImageState: MutableState<CommentUpdateTarget?>,
    private val feedData: FeedDataForMoE
) : (String) -> Unit {
    override fun invoke(commentId: String) {
        selectedImageState.value = null
        // The deleted comment is the one being edited: reset the input
        if (activity.pendingComment.isNotEmpty() && activity.pendingComment == commentId) {
            activity.pendingComment = ""
            activity.updateRequest = null
            imageTypesState.value = null
            textState.value = ""
            activity.draftText = ""
            activity.commentPosted = false
            flagState.value = false
            val currentInput = inputState.value
            // textState was just set to empty, so the cursor is 0 and the selection collapses to
            // the start of the cleared field.
            val cursor = textState.value.length
            inputState.value = currentInput.copy(
                text = "",
                selection = TextRange(cursor, cursor)
            )
        }
        val viewModel = activity.viewModel
        viewModel.removeCommentJob(commentId) {
            // Only a non-null result from the removal triggers the analytics event.
            if (it != null) {
                val currentTime = System.currentTimeMillis()
                // Elapsed seconds since the screen started, compared with 30; for example, 45 000
                // ms elapsed gives 45, which is reported as "yes".
                val is30plus = if ((currentTime - activity.startTimeMillis) / 1000 >= 30L) "yes" else "no"
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.DeleteCommentPosted(
                        "comment",
                        "",
                        is30plus,
                        feedData.feedType,
                        feedData.position.toString(),
                        (activity.commentCount - 1).toString(),
                        activity.reactionCount.toString(),
                        it.content ?: "",
                        !it.attachmentList.isEmpty(),
                        it.edited,
                        it.content ?: "",
                        feedData.title ?: ""
                    )
                )
            }
        }
    }
}

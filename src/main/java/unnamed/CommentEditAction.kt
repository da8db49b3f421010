/*
 * Turns a comment into an update target and hands it to the callback each time it is invoked.
 */
package unnamed

import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import app.comment2.CommentUpdateTarget

class CommentEditAction(
        @JvmField val comment: Comment, @JvmField val onAction: (CommentUpdateTarget) -> Unit) : () -> Unit {
    override fun invoke() {
        // Own comments get a full update request, with null content sent as an empty string; other
        // comments send only their id.
        if (comment.commentData.commentedByUser) {
            val updateCommentRequest = UpdateCommentRequest(comment.postId,
                comment.content.orEmpty(),
                comment.attachmentList)
            onAction(CommentUpdateTarget.UpdateRequestTarget(comment.commentId, updateCommentRequest))
        } else {
            onAction(CommentUpdateTarget.CommentRefTarget(comment.commentId))
        }
    }
}

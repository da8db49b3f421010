/*
 * Acts as a no-argument click callback that reports a sub-comment action through onAction. It
 * wraps the same comment and sub-comment ids in one of two target types.
 */
package unnamed

import com.caldanix.android.lcs.domain.model.response.SubCommentList
import app.comment2.CommentUpdateTarget

class SubCommentActionHandler(
    private val subComment: SubCommentList,
    private val onAction: (CommentUpdateTarget) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        val subComment = subComment
        // When the metadata flag is true the target is SubCommentIdTarget; otherwise it is
        // CommentPairTarget.
        if (subComment.subCommentMetaData.subCommentCreatedByUser) {
            onAction(CommentUpdateTarget.SubCommentIdTarget(subComment.commentId, subComment.subCommentId))
        } else {
            onAction(CommentUpdateTarget.CommentPairTarget(subComment.commentId, subComment.subCommentId))
        }
    }
}

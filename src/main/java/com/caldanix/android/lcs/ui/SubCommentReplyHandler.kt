/*
 * Forwards a sub-comment id and comment id, with the activity's referenceId, to updateSubComment
 * and discards the result.
 */
package com.caldanix.android.lcs.ui

class SubCommentReplyHandler(
    private val activity: CommentScreenActivity
) : (String, String) -> Unit {

    override fun invoke(subCommentId: String, commentId: String) {
        activity.viewModel.updateSubComment(
            subCommentId,
            activity.referenceId,
            commentId,
            NoOpSubCommentCallback.NO_OP
        )
    }
}

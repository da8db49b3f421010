package com.caldanix.android.lcs.ui

// Forwards both ids to onCommentSelected only when the second id is present
class CommentIdNullableLambda(
    val onCommentSelected: (String, String) -> Unit
) : (String, String?) -> Unit {
    override fun invoke(commentId: String, subCommentId: String?) {
        // A null second id drops the call without notice.
        if (subCommentId != null) {
            onCommentSelected(commentId, subCommentId)
        }
    }

}

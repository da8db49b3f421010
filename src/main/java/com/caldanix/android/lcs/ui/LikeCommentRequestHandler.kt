/*
 * Forwards each like request to the view model. As the callback that applies the change locally,
 * it supplies a new CommentLikeUpdater bound to this handler's comment and reaction states.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import androidx.compose.runtime.MutableState

/**
 * Like handler passed to `CommentItem`; sends the request and updates the comment locally.
 */
class LikeCommentRequestHandler(
    private val commentState: MutableState<Comment>,
    private val likeTypeState: MutableState<CommentScreenActivity.ReactionType>,
    private val viewModel: FeedCommentViewModel,
) : (LikeCommentRequest) -> Unit {

    override fun invoke(originalRequest: LikeCommentRequest) {
        return viewModel.likeCommentRequest(
            originalRequest,
            CommentLikeUpdater(commentState, likeTypeState),
        )
    }
}

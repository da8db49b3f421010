/*
 * Forwards a like request to the view model, passing a new CommentLikeUpdater2 over the same three
 * states as the onLikeRequested callback. The local comment list changes only when the view model
 * invokes that callback with a request.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment

class LikeRequestHandler(
    private val commentsState: MutableState<List<Comment>>,
    private val likeTypeInSubComment: MutableState<CommentScreenActivity.ReactionType>,
    private val feedCommentViewModel: FeedCommentViewModel
) : Function1<LikeCommentRequest, Unit> {
    override fun invoke(originalRequest: LikeCommentRequest) {

        feedCommentViewModel.likeCommentRequest(
            request = originalRequest,
            onLikeRequested = CommentLikeUpdater2(
                commentsState,
                likeTypeInSubComment,
                feedCommentViewModel
            )
        )


    }
}

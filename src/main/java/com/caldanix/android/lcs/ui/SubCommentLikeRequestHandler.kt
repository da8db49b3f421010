/*
 * Sends a like request through the view model. A SubCommentLikeHandler built on the same shared
 * state is the callback that applies the result to the local list.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.SubCommentList

class SubCommentLikeRequestHandler(
    private val subComments: MutableState<List<SubCommentList>>,
    private val likeState: MutableState<CommentScreenActivity.ReactionType>,
    private val viewModel: FeedCommentViewModel
) : (LikeCommentRequest) -> Unit {

    override fun invoke(originalRequest: LikeCommentRequest) {
        viewModel.likeComment(originalRequest, SubCommentLikeHandler(subComments, likeState, viewModel))
    }
}

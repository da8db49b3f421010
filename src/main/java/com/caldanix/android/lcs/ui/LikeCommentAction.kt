/*
 * Handles a like on a sub comment by passing the request to the view model together with a
 * SubCommentLikeUpdater built from the same three values, so the updater can rewrite local state
 * with whatever request the view model hands back.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.SubCommentList

class LikeCommentAction(
    private val subCommentsState: MutableState<List<SubCommentList>>,
    private val commentState: MutableState<CommentScreenActivity.ReactionType>,
    private val viewModel: FeedCommentViewModel
) : Function1<LikeCommentRequest, Unit> {

    override fun invoke(originalRequest: LikeCommentRequest) {
        // A new updater is built per like, so each call carries the current state holders.
        val callback = SubCommentLikeUpdater(subCommentsState, commentState, viewModel)
        viewModel.likeComment(originalRequest, callback)
    }
}

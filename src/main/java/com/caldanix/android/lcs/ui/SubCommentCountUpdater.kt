package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.SubCommentList

class SubCommentCountUpdater(
    private val commentState: MutableState<Comment>,
    private val viewModel: FeedCommentViewModel
) : (SubCommentList?) -> Unit {

    override fun invoke(subComment: SubCommentList?) {
        // A null sub-comment leaves the state untouched. Otherwise the sub-comment count is
        // decremented and pageCount is refreshed from the view model.
        subComment?.let {
            val comment = commentState.value
            val currentCount = comment.commentData.subCommentsCount
            commentState.value = comment.copy(
                commentData = comment.commentData.copy(
                    subCommentsCount = currentCount - 1,
                    pageCount = viewModel.pageCount
                )
            )
        }
    }
}

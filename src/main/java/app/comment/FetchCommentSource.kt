/*
 * Calls deleteComment with the stored comment id on the view model's delete use case repo, which
 * must be a FeedCommentRepoImpl.
 */
package app.comment

import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl

class FetchCommentSource(private val viewModel: FeedCommentViewModel, private val commentId: String) {
    suspend operator fun invoke() =
        (viewModel.deleteCommentUseCase.repo as FeedCommentRepoImpl).deleteComment(commentId)
}

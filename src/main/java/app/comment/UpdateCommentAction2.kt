/*
 * Deletes through the repository on the view model's scope and, on success, asks the view model to
 * load more replies. The delete call is given commentId, while subCommentId and reason go to
 * loadMoreReplies. Results with any other status do nothing.
 */
package app.comment

import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flows.FlowBuilder
import androidx.lifecycle.viewModelScope
import app.core.Resource.Status as ResourceStatus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateCommentAction2(
    private val viewModel: FeedCommentViewModel,
    private val commentId: String,
    private val subCommentId: String,
    private val reason: String
) {
    operator fun invoke() {
        // Once the deletion succeeds, reload the replies
        FlowBuilder.resourceFlow {
            (viewModel.deleteSubCommentUseCase.repository as FeedCommentRepoImpl).deleteSubComment(commentId)
        }.onEach { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                viewModel.loadMoreReplies(subCommentId, reason)
            }
        }.launchIn(viewModel.viewModelScope)
    }
}

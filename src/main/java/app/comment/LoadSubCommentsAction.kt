/*
 * Fetches comments for the given comment id, asking for page 1 with null as the last argument.
 * Every resource the flow emits is posted to the view model as a single-use event.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flows.FlowBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoadSubCommentsAction(
    private val viewModel: FeedCommentViewModel,
    private val commentId: String
) {
    operator fun invoke() {
        FlowBuilder.resourceFlow {
            (viewModel.commentListUseCase.repository as FeedCommentRepoImpl).getCommentList(commentId, 1, null)
        }.onEach {
            viewModel.commentListEvent.value = SingleUseValue(it)  // Emit new state
        }.launchIn(viewModel.viewModelScope)
    }
}

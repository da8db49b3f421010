/*
 * Requests reactions for commentId through the repository's getReaction call and collects the
 * resulting flow in viewModelScope. Every emitted Resource is published to
 * viewModel.reactionState.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.domain.model.response.Reaction
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flows.FlowBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReactionLoader(private val viewModel: FeedCommentViewModel, private val commentId: String) {

    fun load() {
        val request = FlowBuilder.build {
            (viewModel.fetchPostReactionUseCase.repo as FeedCommentRepoImpl).getReaction(commentId)
        }

        request.onEach(ReactionCollector(viewModel)::invoke)
            .launchIn(viewModel.viewModelScope)
    }

    class ReactionCollector(private val viewModel: FeedCommentViewModel) {
        operator fun invoke(it: Resource<Any?>) {
            // viewModel.reaction is replaced only on SUCCESS, so it keeps the last successful
            // value through later LOADING or ERROR states, while reactionState receives every
            // status.
            if (it.status == ResourceStatus.SUCCESS) {
                viewModel.reaction = it.data as Reaction?
            }
            viewModel.reactionState.value = it
        }
    }
}

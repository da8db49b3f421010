/*
 * Requests the pinned comment for commentId and mirrors each emitted state into
 * viewModel.pinnedComment. load wraps the repository's pinComment call in a flow built by
 * FlowBuilder and collects it in viewModelScope, so the collection outlives the caller and is
 * cancelled with the view model. Each Resource goes through PinnedCommentCollector.
 */
package app.comment

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flows.FlowBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PinnedCommentLoader(private val viewModel: FeedCommentViewModel, private val commentId: String) {

    fun load() {
        val request = FlowBuilder.build {
            (viewModel.fetchPinnedCommentUseCase.repo as FeedCommentRepoImpl).pinComment(commentId)
        }

        // Each call to load starts its own collection, and all of them write the same
        // pinnedComment state.
        request.onEach(PinnedCommentCollector(viewModel)::invoke)
            .launchIn(viewModel.viewModelScope)
    }

    class PinnedCommentCollector(private val viewModel: FeedCommentViewModel) {
        operator fun invoke(it: Resource<Any?>) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    val d = it.data
                    // A SUCCESS with null data is stored as an error. Because toString turns a
                    // null message into the text "null", that becomes the error message.
                    if (d != null) {
                        Log.d("fetchPinnedComment", "fetchPinnedComment success")
                        viewModel.pinnedComment.value = Resource.success(d)
                    } else {
                        Log.d("fetchPinnedComment", "fetchPinnedComment success not data")
                        viewModel.pinnedComment.value = Resource.error(msg = it.message.toString())
                    }
                }
                ResourceStatus.ERROR -> {
                    Log.d("fetchPinnedComment", "fetchPinnedComment else else")
                    viewModel.pinnedComment.value = Resource.error(msg = it.message.toString())
                }
                ResourceStatus.LOADING -> { viewModel.pinnedComment.value = Resource.loading() }
                ResourceStatus.INTERNET -> { viewModel.pinnedComment.value = Resource.internet() }
            }
        }
    }
}

/*
 * Sends a like request for a feed item's comment and mirrors each state of that request into the
 * view model's likeFeedCommentState. FlowBuilder.resourceFlow wraps the repository call, onEach
 * maps every Resource status to a new state, and launchIn collects in viewModelScope, so the work
 * lives as long as the view model, not the coroutineScope argument.
 */
package app.comment

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import flows.FlowBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LikeFeedCommentAction(private val viewModel: FeedCommentViewModel, private val feedItem: FeedItemDto) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        // commentIdForLike must be non-null when this block runs or !! throws; reaction type 0
        // sends false with "1", type 3 sends true with "3".
        val response = FlowBuilder.resourceFlow {
            viewModel.repo
                .likeComment(
                    LikeCommentRequest(
                        feedItem.commentIdForLike!!,
                        feedItem.myTempCommentReactionType != 0, /* IF MY REACTION IS NOT 0 THEN LIKED */
                        if (feedItem.myTempCommentReactionType == 0) "1" else feedItem.myTempCommentReactionType.toString()
                    )
                )
        }
        // Each emitted state is published to the view model's comment-like state
        response.onEach { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    Log.d("likeFeedComment","likeFeedComment success");
                    // A success without data is still reported as an error carrying the item, and
                    // a null message becomes the text "null".
                    if (resource.data != null){
                        viewModel.likeFeedCommentState.value = Resource.success(feedItem)
                    }
                    else {
                        viewModel.likeFeedCommentState.value = Resource.error(feedItem, resource.message.toString())
                    }
                }
                Status.LOADING -> {
                    Log.d("likeFeedComment","likeFeedComment loading");
                    viewModel.likeFeedCommentState.value = Resource.loading()
                }
                Status.ERROR -> {
                    Log.d("likeFeedComment","likeFeedComment ERROR");
                    viewModel.likeFeedCommentState.value = Resource.error(feedItem, resource.message.toString())
                }
                Status.INTERNET -> viewModel.likeFeedCommentState.value = Resource.internet()
            }
        }.launchIn(viewModel.viewModelScope)
    }
}

/*
 * Sends a like request for the post behind a feed item and publishes each state of that request to
 * the view model's likeFeedPostState. The repository call runs inside FlowBuilder.resourceFlow,
 * onEach turns every Resource status into a state, and launchIn collects in viewModelScope rather
 * than in the coroutineScope argument.
 */
package app.comment

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import flows.FlowBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LikeFeedPostAction(private val viewModel: FeedCommentViewModel, private val feedItem: FeedItemDto) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        // referenceId must be non-null when this block runs or !! throws; reaction type 0 sends
        // false with "1", type 2 sends true with "2".
        val response = FlowBuilder.resourceFlow {
            viewModel.repo
                .likeComment(
                    LikeCommentRequest(
                        feedItem.referenceId!!,
                        feedItem.myPostReactionType != 0, /* IF MY REACTION IS NOT 0 THEN LIKED */
                        if (feedItem.myPostReactionType == 0) "1" else feedItem.myPostReactionType.toString()
                    )
                )
        }
        // Each emitted state is published once to the view model's post-like state
        response.onEach { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A success without data is published as an error holding feedItem and the
                    // message, which reads "null" when absent.
                    if (resource.data != null){
                        Log.d("likeFeedPostComment","likeFeedPostComment success");
                        viewModel.likeFeedPostState.value = SingleUseValue(Resource.success(feedItem))
                    }
                    else {

                        Log.d("likeFeedPostComment","likeFeedPostComment success not data");
                        viewModel.likeFeedPostState.value = SingleUseValue(Resource.error(feedItem, resource.message.toString()))
                    }
                }
                Status.LOADING -> {
                    // Every state, loading included, is wrapped in a new SingleUseValue.
                    viewModel.likeFeedPostState.value = SingleUseValue(Resource.loading())
                }
                Status.ERROR -> {
                    Log.d("likeFeedPostComment","likeFeedPostComment else else");
                    viewModel.likeFeedPostState.value = SingleUseValue(Resource.error(feedItem, resource.message.toString()))
                }
                Status.INTERNET -> viewModel.likeFeedPostState.value = SingleUseValue(Resource.internet())
            }
        }.launchIn(viewModel.viewModelScope)
    }

}

/*
 * Keeps the feed details screen's reaction display in line with reaction requests by collecting
 * the comment view model's state flow. collect suspends for as long as that flow keeps emitting,
 * and each emission goes to ReactionResultCollector. A loading state shows the requested reaction
 * at once. An error puts back the reaction held in feedDetailsViewModel.limit and shows a toast. A
 * success only writes log lines.
 */
package feed.detail

import android.util.Log
import android.widget.Toast

import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.lcs.domain.model.request.LikePDModel
import com.caldanix.android.lcs.ui.FeedCommentViewModel

import common.UiUtils

import kotlinx.coroutines.flow.FlowCollector

object ReactionStateCollector {

    suspend fun collect(activity: FeedDetailsActivity) {
        val commentViewModel: FeedCommentViewModel = activity.commentViewModel.value
        commentViewModel.commentStateFlow
            .collect(ReactionResultCollector(activity))
    }

    private class ReactionResultCollector(
        private val activity: FeedDetailsActivity,
    ) : FlowCollector<Resource<*>?> {

        override suspend fun emit(value: Resource<*>?) {
            when (value!!.status) {
                Status.LOADING -> {
                    // An emission without a LikePDModel payload changes nothing, in this branch
                    // and in the other branches.
                    val likePDModel = value.data as LikePDModel?
                    if (likePDModel != null) {
                        activity.updateReaction(likePDModel.reactionType)
                    }
                }
                // On success the UI is left as the loading branch already set it.
                Status.SUCCESS -> {
                    val likePDModel = value.data as LikePDModel?
                    if (likePDModel != null) {
                        Log.d(
                            "fdactivity",
                            "SUCCESS viewModel.myReactionType " + activity.feedDetailsViewModel.offset,
                        )
                        Log.d("fdactivity", "SUCCESS data.reactionType " + likePDModel.reactionType)
                    }
                }
                Status.ERROR -> {
                    val likePDModel = value.data as LikePDModel?
                    if (likePDModel != null) {
                        Log.d(
                            "fdactivity",
                            "ERROR viewModel.myReactionType " + activity.feedDetailsViewModel.offset,
                        )
                        Log.d("fdactivity", "ERROR data.reactionType " + likePDModel.reactionType)
                        // Reverts to the reaction stored in limit, which ReactionStateObserver
                        // sets from the post's own reaction when the details load.
                        activity.updateReaction(activity.feedDetailsViewModel.limit)
                        UiUtils.showToast(
                            activity,
                            "Server error, please try again!",
                            Toast.LENGTH_SHORT,
                        )
                    }
                }
                // Connectivity states are ignored here.
                Status.INTERNET -> Unit
            }
        }
    }
}

/*
 * Click handler for a reel's comment control. With comments enabled it opens the comment screen,
 * passing the item's details as a Gson JSON string, and then sends a comment-tapped analytics
 * event. With comments disabled it shows the disabled message anchored to the clicked view itself.
 * The shareViewModel constructor argument is accepted but not kept as a property.
 */
package app.feed.ui2

import android.util.Log
import android.view.View
import app.analytics.AnalyticsTracker
import com.google.gson.Gson
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.feed.ui.FeedShareViewModel
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import java.util.Locale

class ReelCommentClick(private val feedItem: FeedItemDto, private val viewModel: FeedViewModel,
    private val holder: CommentViewHolder, shareViewModel: FeedShareViewModel, private val position: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        if (feedItem.commentEnabled) {
            Log.d("tvCommentView", "feedItemDto.referenceId ==  ${feedItem.referenceId}")
            // A null referenceId skips the view model updates and the comment screen, yet the
            // analytics event below is still sent.
            feedItem.referenceId?.let { referenceId ->
                viewModel.selectedFeedItem = feedItem
                viewModel.pagingEnabled = 2
                holder.activity.startActivity(
                    CommentScreenActivity.IntentFactory.createIntent(
                        holder.activity,
                        Gson().toJson(
                            FeedDataForMoE(
                                position,
                                feedItem.feedType,
                                feedItem.feedId,
                                "feed_listing",
                                referenceId, feedItem.title, thumbnailUrl = feedItem.thumbnailUrl
                            )
                        )
                    )
                )
            }

            // The event reports feedItem.position, which this handler does not set, while the
            // screen payload above uses the constructor's position.
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.FeedCommentTapped(
                    "feed_listing",
                    "no",
                    feedItem.feedType.lowercase(Locale.getDefault()),
                    feedItem.position.toString(),
                    feedItem.reactionsCount,
                    feedItem.commentsCount, feedItem.title
                )
            )
        } else {
            // Comments disabled: no screen and no event, only the message.
            holder.showCommentsDisabledMessage(it)
        }
    }
}

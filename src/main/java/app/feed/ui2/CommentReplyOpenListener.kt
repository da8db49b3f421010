/*
 * On click, opens SubCommentScreenActivity for a feed item's first comment. It records the item in
 * the view model and looks up the comment author in the item's user data. It passes Gson JSON of
 * the listing context (source "feed_listing"), the comment and the matched user. Unlike the reply
 * click listener, it passes the fixed flags true and false.
 */
package app.feed.ui2

import android.view.View
import com.google.gson.Gson
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.SubCommentScreenActivity

class CommentReplyOpenListener(
    private val feedItem: FeedItemDto,
    private val viewModel:FeedViewModel,
    private val holder : FeedMainListAdapter.CommentViewHolder,
    private val position : Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A missing referenceId returns before any state is touched.
        val referenceId = feedItem.referenceId ?: return
        viewModel.selectedFeedItem = feedItem
        viewModel.pagingEnabled=2
        // A null lcsData returns after the selection and pagingEnabled have already been changed.
        val lcsData = feedItem.lcsData ?: return
        // Requires a non-empty commentList, because only index 0 is read.
        val comment = lcsData.commentList.get(0)
        val userList: List<UserData> = lcsData.userData?.data ?: emptyList()
        var curUserData : UserData? = null
        // the last user matching the comment's author is kept
        for(userData in userList) {
            if(comment.createdBy == userData.id) {
                curUserData = userData
            }
        }
        // An unmatched author leaves curUserData null, which Gson serializes as "null".
        val intent = SubCommentScreenActivity.IntentFactory.createIntent(
            holder.activity,
            Gson().toJson(
                FeedDataForMoE(
                    position, feedItem.feedType, feedItem.feedId, "feed_listing", referenceId,
                    feedItem.title, thumbnailUrl = feedItem.thumbnailUrl
                )
            ),
            Gson().toJson(comment),
            Gson().toJson(curUserData),
            true,
            false
        )
        holder.activity.startActivity(intent)
    }
}

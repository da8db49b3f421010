/*
 * Click handler for a reel's bookmark control: a bookmarked item is removed only after the user
 * confirms the remove-bookmark dialog, and an unbookmarked item is added at once.
 */
package app.feed.ui2

import android.view.View
import app.feed.ui.showRemoveBookmarkDialog
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class ReelBookmarkClick(private val feedItem: FeedItemDto, private val holder: CommentViewHolder, private val viewModel: FeedViewModel) : (View) -> Unit {
    override fun invoke(it: View) {
        if (feedItem.isBookmarked) {
            showRemoveBookmarkDialog(holder.activity) {
                viewModel.removeFromBookmark(feedItem)
            }
        } else {
            viewModel.addToBookmark(feedItem)
        }
    }
}

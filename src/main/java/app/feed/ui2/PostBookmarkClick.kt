/*
 * Click handler for a post's bookmark control: a bookmarked item is toggled only after the user
 * confirms the remove-bookmark dialog, while an unbookmarked item is toggled at once.
 */
package app.feed.ui2

import android.view.View
import app.feed.ui.showRemoveBookmarkDialog
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class PostBookmarkClick(private val feedItem: FeedItemDto, private val holder: FeedViewHolder, private val viewModel: FeedViewModel) : (View) -> Unit {
    override fun invoke(it: View) {
        if (feedItem.isBookmarked) {
            showRemoveBookmarkDialog(holder.activity) {
                viewModel.toggleBookmark(feedItem)
            }
        } else {
            viewModel.toggleBookmark(feedItem)
        }
    }
}

/*
 * Zero-argument action that calls toggleBookmark on the view model for the captured feed item each
 * time it is invoked.
 */
package app.feed.ui2

import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class FeedRefreshAction(
    private val feedItem: FeedItemDto,
    private val viewModel: FeedViewModel
):()->Unit {
    override fun invoke() {
        viewModel.toggleBookmark(feedItem)
    }
}

/*
 * Zero-argument action that calls toggleBookmark for the captured feed item on each invocation,
 * just as FeedRefreshAction does.
 */
package app.feed.ui2

import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class ReloadFeedItemAction(
    private val feedItem: FeedItemDto,
    private val viewModel: FeedViewModel
):()->Unit {
    override fun invoke() {
        viewModel.toggleBookmark(feedItem)
    }
}

/*
 * Click handler that stamps the item with its adapter position and then passes it to the view
 * model's onClickNavigation.
 */
package app.feed.ui2

import android.view.View
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class PostPositionClickC(private val feedItem: FeedItemDto, private val position: Int, private val viewModel: FeedViewModel) : (View) -> Unit {
    override fun invoke(it: View) {
        feedItem.position = position
        viewModel.onClickNavigation(feedItem)
    }
}

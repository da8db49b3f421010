/*
 * Wraps a successful FeedDetails in Resource.success and publishes it to feedDetailsLiveData,
 * replacing the earlier value.
 */
package feed.detail

import app.core.Resource
import com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel
import app.feed.FeedDetails

class FeedDetailsSuccessHandler(private val viewModel: FeedDetailsViewModel) : (FeedDetails) -> Unit {
    override fun invoke(it: FeedDetails) {
        viewModel.feedDetailsLiveData.value = Resource.success(it)
    }
}

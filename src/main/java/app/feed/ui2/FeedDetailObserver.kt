/*
 * Posts a loaded FeedDetails to feedStateLiveData as a success Resource. Because it uses
 * postValue, it can be called off the main thread.
 */
package app.feed.ui2

import app.core.Resource
import app.feed.FeedDetails
import com.caldanix.android.feed.ui.FeedViewModel

class FeedDetailObserver(
    private val viewModel: FeedViewModel
) : Function1<FeedDetails, Unit> {

    override fun invoke(it: FeedDetails) {
        viewModel.feedStateLiveData.postValue(Resource.factory.success(it))
    }
}

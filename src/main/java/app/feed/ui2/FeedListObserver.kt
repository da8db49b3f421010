/*
 * Posts a fetched feed list to bookmarkListLiveData as a success Resource wrapped in a
 * SingleUseValue.
 */
package app.feed.ui2

import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel
import java.util.ArrayList

class FeedListObserver(
    private val viewModel: FeedViewModel
) : Function1<ArrayList<FeedItemDto>?, Unit> {

    override fun invoke(list: ArrayList<FeedItemDto>?) {
        if (list != null) {
            viewModel.bookmarkListLiveData.postValue(SingleUseValue(Resource.factory.success(list)))
        } else {
            viewModel.bookmarkListLiveData.postValue(SingleUseValue(Resource.factory.success()))
        }
    }
}

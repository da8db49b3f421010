/*
 * Wraps a comments list in a success Resource inside a SingleUseValue and passes it to
 * feedCommentsLiveData through its k method.
 */
package app.feed.ui2

import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.feed.ui.FeedViewModel
import java.util.ArrayList

class FeedCommentsObserver(
    private val viewModel: FeedViewModel
) : Function1<ArrayList<*>?, Unit> {

    override fun invoke(list: ArrayList<*>?) {
        if (list != null) {
            viewModel.feedCommentsLiveData.k(SingleUseValue(Resource.factory.success(list)))
        } else {
            // A null list is still reported as a success, just built with no data.
            viewModel.feedCommentsLiveData.k(SingleUseValue(Resource.factory.success()))
        }
    }
}

/*
 * Turns a failed ResultState into a Resource wrapped in SingleUseValue and passes it to
 * bookmarkedFeedLiveData.k. An Error keeps its own message, Loading becomes a no-internet
 * resource, and ServerError gets a generic retry message; any other state passes nothing.
 */
package app.feed.ui2

import app.contentui.SingleUseValue
import app.core.Resource
import app.state3.ResultState
import com.caldanix.android.feed.ui.FeedViewModel

class FeedFailureObserver(
    private val viewModel:FeedViewModel
):(ResultState)->Unit {

    override fun invoke(failure: ResultState) {
        if(failure is ResultState.Error){
            viewModel.bookmarkedFeedLiveData.k(SingleUseValue(Resource.errorWithModel(msg = failure.message)))
        }else if(failure== ResultState.Loading){
            viewModel.bookmarkedFeedLiveData.k(SingleUseValue(Resource.internet("Please connect to internet")))
        }else if(failure is ResultState.ServerError){
            viewModel.bookmarkedFeedLiveData.k(SingleUseValue(Resource.errorWithModel(msg = "Something wrong happened, please retry again")))
        }
    }

}

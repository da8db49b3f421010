/*
 * Turns a failed feed-list load into an error Resource, wraps it in a SingleUseValue and posts it
 * to bookmarkListLiveData, the same LiveData that FeedListObserver uses for successes.
 */
package app.feed.ui2

import app.contentui.SingleUseValue
import app.core.Resource
import app.state3.ResultState
import com.caldanix.android.feed.ui.FeedViewModel

class FeedListFailureObserver(
    private val viewModel: FeedViewModel
) : Function1<ResultState, Unit> {

    override fun invoke(failure: ResultState) {
        if (failure is ResultState.Error) {
            viewModel.bookmarkListLiveData.postValue(SingleUseValue(Resource.factory.errorWithModel(msg = failure.message)))
        } else if (failure == ResultState.Loading) {
            viewModel.bookmarkListLiveData.postValue(SingleUseValue(Resource.factory.internet(msg = "Please connect to internet")))
        } else if (failure is ResultState.ServerError) {
            // A ServerError gets a fixed retry message. Any ResultState that matches none of the
            // branches posts nothing at all.
            viewModel.bookmarkListLiveData.postValue(SingleUseValue(Resource.factory.errorWithModel(msg = "Something wrong happened, please retry again")))
        }
    }
}

/*
 * Maps a failed feed-detail load to a Resource on feedStateLiveData, the same LiveData that
 * FeedDetailObserver posts successes to, so one observer sees both outcomes.
 */
package app.feed.ui2

import app.core.Resource
import app.state3.ResultState
import com.caldanix.android.feed.ui.FeedViewModel

class FeedDetailFailureObserver(
    private val viewModel: FeedViewModel
) : Function1<ResultState, Unit> {

    /**
     * Same mapping as FeedListFailureObserver, but it posts plain Resources to mydata2. Unmatched
     * states post nothing.
     */
    override fun invoke(failure: ResultState) {
        // An Error passes its own message through to the Resource.
        if (failure is ResultState.Error) {
            viewModel.feedStateLiveData.postValue(Resource.factory.errorWithModel(msg = failure.message))
        } else if (failure == ResultState.Loading) {
            viewModel.feedStateLiveData.postValue(Resource.factory.internet(msg = "Please connect to internet"))
        } else if (failure is ResultState.ServerError) {
            // The contents of a ServerError are dropped, and only a fixed retry message is posted.
            viewModel.feedStateLiveData.postValue(Resource.factory.errorWithModel(msg = "Something wrong happened, please retry again"))
        }
    }
}

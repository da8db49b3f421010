/*
 * Turns failure states into Resource values on feedDetailsLiveData. Error keeps its own message,
 * Loading becomes an internet resource and ServerError gets a fixed retry message. Any other state
 * leaves the value unchanged.
 */
package feed.detail

import app.core.Resource
import app.state3.ResultState
import com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel

class FeedDetailsFailureHandler(private val viewModel: FeedDetailsViewModel) : (ResultState) -> Unit {
    override fun invoke(it: ResultState) {
        if (it is ResultState.Error) {
            viewModel.feedDetailsLiveData.value =
                Resource.errorWithModel(msg = it.message)
        } else if (it == ResultState.Loading) {
            viewModel.feedDetailsLiveData.value = Resource.internet("Please connect to internet")
        } else if (it is ResultState.ServerError) {
            viewModel.feedDetailsLiveData.value =
                Resource.errorWithModel(msg = "Something wrong happened, please retry again")
        }
    }
}

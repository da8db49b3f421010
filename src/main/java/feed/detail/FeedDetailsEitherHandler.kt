/*
 * Passes each feed-details Either to onRight with a success handler and to onLeft with a failure
 * handler. Both handlers are newly built per call over the same view model.
 */
package feed.detail

import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.feed.FeedDetails
import app.state3.ResultState
import com.caldanix.android.feed.ui.feed_details.FeedDetailsViewModel

class FeedDetailsEitherHandler(private val viewModel: FeedDetailsViewModel) : (Either<ResultState, FeedDetails>) -> Unit {
    override fun invoke(it: Either<ResultState, FeedDetails>) {
        it.onRight(FeedDetailsSuccessHandler(viewModel))
        it.onLeft(FeedDetailsFailureHandler(viewModel))
    }
}

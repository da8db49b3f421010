/*
 * Routes a feed-detail Either to the view model. The Right side goes to a FeedDetailObserver and
 * the Left side to a FeedDetailFailureObserver, and both are created fresh on each call.
 */
package app.feed.ui2

import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.feed.FeedDetails
import app.state3.ResultState
import com.caldanix.android.feed.ui.FeedViewModel

class FeedDetailEitherHandler(
    private val viewModel: FeedViewModel
) : Function1<Either<ResultState, FeedDetails>, Unit> {

    override fun invoke(either: Either<ResultState, FeedDetails>) {
        either.onRight(FeedDetailObserver(viewModel))
        either.onLeft(FeedDetailFailureObserver(viewModel))
    }
}

/*
 * Routes a feed-list Either. A Right, which is a possibly null list of FeedItemDto, goes to
 * FeedListObserver, and a Left ResultState goes to FeedListFailureObserver. Both post to
 * bookmarkListLiveData.
 */
package app.feed.ui2

import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.state3.ResultState
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class FeedEitherHandler(
    private val viewModel: FeedViewModel
) : Function1<Either<ResultState, ArrayList<FeedItemDto>?>, Unit> {

    override fun invoke(either: Either<ResultState, ArrayList<FeedItemDto>?>) {
        either.onRight(FeedListObserver(viewModel))
        either.onLeft(FeedListFailureObserver(viewModel))
    }
}

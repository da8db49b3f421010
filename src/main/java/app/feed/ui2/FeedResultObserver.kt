/*
 * Routes an Either result by handing onRight a RemoveCourseCallback and onLeft a
 * FeedFailureObserver, both new per call and sharing the view model.
 */
package app.feed.ui2

import app.either.Either
import app.either.onLeft
import app.either.onRight
import com.caldanix.android.feed.ui.FeedViewModel

class FeedResultObserver(
    private val viewModel:FeedViewModel
):(Either)->Unit {

    override fun invoke(either: Either) {
        either.onRight(RemoveCourseCallback(viewModel))
        either.onLeft(FeedFailureObserver(viewModel))
    }

}

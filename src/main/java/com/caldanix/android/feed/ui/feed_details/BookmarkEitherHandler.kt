/*
 * Sends the left side of a bookmark update result on to failure handling. It holds the result
 * Either and, when invoked, passes any left ResultState to a BookmarkFailureHandler for the same
 * view model.
 */
package com.caldanix.android.feed.ui.feed_details

import app.either.Either
import app.either.onLeft
import app.state3.ResultState
import com.caldanix.android.bookmark.data.remote.BookmarkResponseModel

internal class BookmarkEitherHandler(private val either: Either<ResultState, BookmarkResponseModel>
                                     , private val viewModel: FeedDetailsViewModel) : (ResultState) -> Unit {

    /**
     * The ResultState argument is not read; the left value is taken from the held either instead.
     */
    override fun invoke(it: ResultState) {

        either.onLeft(BookmarkFailureHandler(viewModel))
    }
}

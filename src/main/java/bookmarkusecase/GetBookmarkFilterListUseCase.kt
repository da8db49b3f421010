package bookmarkusecase

import app.either.Either
import app.state3.ResultState
import base.Tracker
import com.caldanix.android.bookmark.data.remote.BookmarkApi
import com.caldanix.android.bookmark.data.remote.BookmarkFilterResponseModel

/** The categories the bookmarks screen filters by. */
class GetBookmarkFilterListUseCase(private val api: BookmarkApi) : Tracker<BookmarkFilterResponseModel, Tracker.Params>() {
    override suspend fun run(params: Params): Either<ResultState, BookmarkFilterResponseModel> =
        request(api.bookmarkTypes()) { it }
}

/*
 * Fetches the bookmark filter categories and passes on whatever the request yields; the reply
 * model is returned as it is, so reading its success state is left to the caller.
 */
package bookmarkusecase

import app.either.Either
import app.state3.ResultState
import feedusecase.request
import usecase.UseCase
import com.caldanix.android.bookmark.data.remote.BookmarkApi
import com.caldanix.android.bookmark.data.remote.BookmarkFilterResponseModel

/** The categories the bookmarks screen filters by. */
class GetBookmarkFilterListUseCase(private val api: BookmarkApi) : UseCase<BookmarkFilterResponseModel, UseCase.None>() {
    override suspend fun run(params: None): Either<ResultState, BookmarkFilterResponseModel> =
        request(api.bookmarkTypes()) { it }
}

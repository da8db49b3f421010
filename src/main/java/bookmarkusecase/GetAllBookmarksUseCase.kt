/*
 * Requests one page of bookmarks for the given page number, page size and filter model, and
 * unwraps the reply. A failed request stays as its Left. A reply whose success flag is false
 * becomes an error carrying its response. Otherwise only the reply's data is returned.
 */
package bookmarkusecase

import app.either.Either
import app.state3.ResultState
import feedusecase.request
import usecase.UseCase
import com.caldanix.android.bookmark.data.remote.BookmarkApi
import com.caldanix.android.bookmark.data.remote.BookmarkListDataDto
import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel

/** A page of the user's bookmarks. */
class GetAllBookmarksUseCase(private val api: BookmarkApi) : UseCase<BookmarkListDataDto, GetAllBookmarksUseCase.Params>() {
    data class Params(val pageNo: Int, val pageSize: Int, val model: BookmarkListRequestModel)

    override suspend fun run(params: Params): Either<ResultState, BookmarkListDataDto> =
        when (val result = request(api.bookmarks(params.pageNo, params.pageSize, params.model)) { it }) {
            is Either.Left -> result
            is Either.Right -> if (result.b.success) Either.Right(result.b.data) else Either.Left(ResultState.Error(result.b.response))
        }
}

/*
 * Sends the bookmark change and keeps the whole reply on success. A success value of 1 returns it
 * as Right, any other value turns its message into an error, and a failed request passes through
 * as Left.
 */
package bookmarkusecase

import app.either.Either
import app.state3.ResultState
import feedusecase.request
import usecase.UseCase
import com.caldanix.android.bookmark.data.remote.BookmarkApi
import com.caldanix.android.bookmark.data.remote.BookmarkResponseModel
import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel

/** Bookmarks a feed post or quiz, or takes the bookmark off. */
class UpdateBookmarkStatusUseCase(private val api: BookmarkApi) : UseCase<BookmarkResponseModel, BookmarkRequestModel>() {
    override suspend fun run(params: BookmarkRequestModel): Either<ResultState, BookmarkResponseModel> =
        when (val result = request(api.updateBookmark(params)) { it }) {
            is Either.Left -> result
            is Either.Right -> if (result.b.success == 1) result else Either.Left(ResultState.Error(result.b.message))
        }
}

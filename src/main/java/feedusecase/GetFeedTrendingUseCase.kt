/*
 * Fetches trending posts for the language id given as params. Before mapping each one, it writes
 * the post's zero-based index into its position, so the first post gets 0.
 */
package feedusecase

import app.either.Either
import app.feed.FeedTrending
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi

/** The trending posts in a language, numbered by position. */
class GetFeedTrendingUseCase(private val api: FeedApi) : UseCase<List<FeedTrending>, String>() {
    override suspend fun run(params: String): Either<ResultState, List<FeedTrending>> =
        request(api.feedTrending(params)) { dto ->
            dto.data.mapIndexed { index, item -> item.position = index; item.toFeedTrending() }
        }
}

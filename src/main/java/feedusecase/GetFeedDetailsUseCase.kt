/*
 * Fetches a post through request, then checks the envelope's own success flag. A connection, HTTP
 * or thrown failure passes through unchanged, and success false becomes an Error carrying the
 * server's response text.
 */
package feedusecase

import app.either.Either
import app.feed.FeedDetails
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi

/** One feed post with its comments, by id and type. */
class GetFeedDetailsUseCase(private val api: FeedApi) : UseCase<FeedDetails, GetFeedDetailsUseCase.Params>() {
    data class Params(val feedId: Int, val feedType: String, val languageId: String? = null)

    /**
     * A null response text in an unsuccessful envelope becomes an Error with an empty message.
     */
    override suspend fun run(params: Params): Either<ResultState, FeedDetails> =
        when (val result = request(api.feedDetails(params.feedId, params.feedType, params.languageId)) { it }) {
            is Either.Left -> result
            is Either.Right ->
                if (result.b.success) Either.Right(result.b.data.toFeedDetails())
                else Either.Left(ResultState.Error(result.b.response.orEmpty()))
        }
}

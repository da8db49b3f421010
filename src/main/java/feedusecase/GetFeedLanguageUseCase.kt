/*
 * Fetches the feed languages through request and maps each entry with toFenteTix in the server's
 * order; failures come back as request's Left.
 */
package feedusecase

import app.either.Either
import app.feed.FenteTix
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi

/** The languages the feed is offered in. */
class GetFeedLanguageUseCase(private val api: FeedApi) : UseCase<List<FenteTix>, UseCase.None>() {
    override suspend fun run(params: None): Either<ResultState, List<FenteTix>> =
        request(api.feedLanguages()) { dto -> dto.data.map { it.toFenteTix() } }
}

/*
 * Fetches the types through request and puts FeedType.all ahead of the mapped server entries, so
 * an empty server list still yields a one-item list.
 */
package feedusecase

import app.either.Either
import app.feed.FeedType
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi

/** The feed's content types, "All" first. */
class GetFeedTypesUseCase(private val api: FeedApi) : UseCase<List<FeedType>, UseCase.None>() {
    override suspend fun run(params: None): Either<ResultState, List<FeedType>> =
        request(api.feedTypes()) { dto -> listOf(FeedType.all) + dto.data.map { it.toFeedType() } }
}

package feedusecase

import app.either.Either
import app.feed.FeedType
import app.state3.ResultState
import base.Tracker
import com.caldanix.android.feed.data.remote.FeedApi

/** The feed's content types, "All" first. */
class GetFeedTypesUseCase(private val api: FeedApi) : Tracker<List<FeedType>, Tracker.Params>() {
    override suspend fun run(params: Params): Either<ResultState, List<FeedType>> =
        request(api.feedTypes()) { dto -> listOf(FeedType.all) + dto.data.map { it.toFeedType() } }
}

package feedusecase

import app.either.Either
import app.feed.FenteTix
import app.state3.ResultState
import base.Tracker
import com.caldanix.android.feed.data.remote.FeedApi

/** The languages the feed is offered in. */
class GetFeedLanguageUseCase(private val api: FeedApi) : Tracker<List<FenteTix>, Tracker.Params>() {
    override suspend fun run(params: Params): Either<ResultState, List<FenteTix>> =
        request(api.feedLanguages()) { dto -> dto.data.map { it.toFenteTix() } }
}

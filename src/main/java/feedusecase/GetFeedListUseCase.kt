package feedusecase

import app.either.Either
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi
import com.caldanix.android.feed.data.remote.dto.FeedListDto

/** One page of the feed of a type ("" for all) in a language. */
class GetFeedListUseCase(private val api: FeedApi) : UseCase<FeedListDto, GetFeedListUseCase.Params>() {
    data class Params(val feedType: String, val page: Int, val pageSize: Int?, val languageId: String?)

    override suspend fun run(params: Params): Either<ResultState, FeedListDto> =
        request(api.feedList(params.feedType, params.page, params.pageSize, params.languageId)) { it }
}

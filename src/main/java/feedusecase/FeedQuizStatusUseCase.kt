/*
 * Sends the quiz-status request through the shared request helper and maps each returned entry to
 * a FeedQuizStatus, keeping the server's order; failures come back as request's Left.
 */
package feedusecase

import app.either.Either
import app.feed.FeedQuizStatus
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel

/** The user's status of each feed quiz asked for. */
class FeedQuizStatusUseCase(private val api: FeedApi) : UseCase<List<FeedQuizStatus>, QuizStatusRequestModel>() {
    override suspend fun run(params: QuizStatusRequestModel): Either<ResultState, List<FeedQuizStatus>> =
        request(api.feedQuizStatus(params)) { dto -> dto.data.map { it.toFeedQuizStatus() } }
}

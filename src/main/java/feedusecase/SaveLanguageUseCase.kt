/*
 * Sends the language id through request and returns the server's reply unchanged; the
 * no-connection, error-text and thrown-failure cases come back as request's Left.
 */
package feedusecase

import app.either.Either
import app.state3.ResultState
import usecase.UseCase
import com.caldanix.android.feed.data.remote.FeedApi
import com.caldanix.android.feed.data.remote.dto.LanguageSavedDto

/** Saves the user's feed language (its id). */
class SaveLanguageUseCase(private val api: FeedApi) : UseCase<LanguageSavedDto, String>() {
    override suspend fun run(params: String): Either<ResultState, LanguageSavedDto> =
        request(api.saveFenteTix(params)) { it }
}

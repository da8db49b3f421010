/*
 * run passes the user id and action, in that order, to the repository's login call, with the
 * action filling login's type parameter. It adds no device data and returns the Either unchanged.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** resend_otp: a new OTP for the user the first request named. */
class ResendOtpUseCase(private val repository: OnboardingRepository) :
    UseCase<LoginSuccessDto, ResendOtpUseCase.ResendOtpRequest>() {

    data class ResendOtpRequest(val userId: Int, val action: Int)

    override suspend fun run(params: ResendOtpRequest): Either<ResultState, LoginSuccessDto> =
        repository.login(params.userId, params.action)
}

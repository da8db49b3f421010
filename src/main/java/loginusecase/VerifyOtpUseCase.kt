/*
 * run sends only the user id and OTP to verifyOtp, with no device data. It returns a
 * VerifyOtpResponseDto, not the LoginSuccessDto that the other OTP use cases yield.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** new_user_login: checks a new user's OTP before the details form. */
class VerifyOtpUseCase(private val repository: OnboardingRepository) :
    UseCase<VerifyOtpResponseDto, VerifyOtpUseCase.Params>() {

    data class Params(val userId: Int, val otp: String)

    override suspend fun run(params: Params): Either<ResultState, VerifyOtpResponseDto> =
        repository.verifyOtp(params.userId, params.otp)
}

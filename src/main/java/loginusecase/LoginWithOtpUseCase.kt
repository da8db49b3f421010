/*
 * Wraps one repository call: run passes the Params' user id, OTP, device id and device details, in
 * that order, to the repository's signUp. It returns the Either as it comes, with nothing checked
 * or transformed.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** user_login: an existing user's OTP, answered with the user's data. */
class LoginWithOtpUseCase(private val repository: OnboardingRepository) :
    UseCase<LoginSuccessDto, LoginWithOtpUseCase.Params>() {

    data class Params(val userId: Int, val otp: String, val deviceId: String, val deviceDetails: String)

    override suspend fun run(params: Params): Either<ResultState, LoginSuccessDto> =
        repository.signUp(params.userId, params.otp, params.deviceId, params.deviceDetails)
}

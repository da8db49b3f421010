/*
 * Wraps one repository call: run passes all seven Params values to the repository's registerUser
 * and returns its Either unchanged.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** user_reg: a new user's name and email with the verified OTP. */
class LoginWithRegUseCase(private val repository: OnboardingRepository) :
    UseCase<LoginSuccessDto, LoginWithRegUseCase.Params>() {

    /**
     * The order of these fields matters, because run hands them to registerUser by position in
     * this order. The trueCallerLogin flag fills registerUser's last, Boolean slot.
     */
    data class Params(
        val userId: Int,
        val name: String,
        val email: String,
        val otp: String,
        val deviceId: String,
        val deviceDetails: String,
        val trueCallerLogin: Boolean,
    )

    override suspend fun run(params: Params): Either<ResultState, LoginSuccessDto> =
        repository.registerUser(
            params.userId, params.name, params.email, params.otp,
            params.deviceId, params.deviceDetails, params.trueCallerLogin
        )
}

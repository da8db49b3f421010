/*
 * Wraps one repository call: run passes the request's action, mobile number and device id, in that
 * order, as signIn's three arguments. It returns signIn's Either unchanged, with no checks of its
 * own.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** user_entry: asks the server to send an OTP to the mobile number. */
class LoginUserUseCase(private val repository: OnboardingRepository) :
    UseCase<LoginSuccessDto, LoginUserUseCase.OtpRequest>() {

    /**
     * The action is passed as signIn's type argument.
     */
    data class OtpRequest(val mobileNumber: String, val deviceId: String, val action: Int)

    override suspend fun run(params: OtpRequest): Either<ResultState, LoginSuccessDto> =
        repository.signIn(params.action, params.mobileNumber, params.deviceId)
}

/*
 * Routes an Either result for the login flow into the view model: the right value, a
 * LoginSuccessDto, goes to a new LoginSuccessCallback and the left value, a ResultState, goes to a
 * new LoginFailureCallback.
 */
package verify.otp.callbacks

import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class LoginEitherCallback(private val viewModel: OnboardingViewModel) :
    Function1<Either<ResultState, LoginSuccessDto>, Unit> {

    override fun invoke(either: Either<ResultState, LoginSuccessDto>) {
        either.onRight(LoginSuccessCallback(viewModel))
        either.onLeft(LoginFailureCallback(viewModel))
    }
}

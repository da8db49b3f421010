/*
 * Routes an Either result that carries a LoginSuccessDto into regLoginResult: the right value goes
 * to a new SocialSuccessCallback and the left value, a ResultState, goes to a new
 * SocialFailureCallback.
 */
package verify.otp.callbacks

import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class SocialEitherCallback(private val viewModel: OnboardingViewModel) :
    Function1<Either<ResultState, LoginSuccessDto>, Unit> {

    override fun invoke(either: Either<ResultState, LoginSuccessDto>) {
        either.onRight(SocialSuccessCallback(viewModel))
        either.onLeft(SocialFailureCallback(viewModel))
    }
}

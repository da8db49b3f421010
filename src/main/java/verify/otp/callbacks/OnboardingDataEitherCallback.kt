/*
 * Routes an Either result that carries an OnboardingDataDto into onboardingDataResult: the right
 * value goes to a new OnboardingDataSuccessCallback and the left value, a ResultState, goes to a
 * new OnboardingDataFailureCallback.
 */
package verify.otp.callbacks

import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class OnboardingDataEitherCallback(private val viewModel: OnboardingViewModel) :
    Function1<Either<ResultState, OnboardingDataDto>, Unit> {

    override fun invoke(either: Either<ResultState, OnboardingDataDto>) {
        either.onRight(OnboardingDataSuccessCallback(viewModel))
        either.onLeft(OnboardingDataFailureCallback(viewModel))
    }
}

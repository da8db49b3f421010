/*
 * Turns the outcome of an OTP verification into one value posted to the view model's
 * verifyOtpResult, wrapped in SingleUseValue. A Right response is checked for success == 1, while
 * a Left state is mapped to an error message, a connectivity message or a generic retry message.
 */
package verify.otp.callbacks

import app.contentui.SingleUseValue
import app.core.Resource
import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class OtpEitherHandler(
    private val viewModel : OnboardingViewModel
): Function1 <Either<ResultState, VerifyOtpResponseDto>, Unit> {
    override fun invoke(either: Either<ResultState, VerifyOtpResponseDto>) {
        either.onRight {

            // A response whose success is anything other than 1 still counts as a failure, and its
            // msg becomes the error text.
            if (it.success == 1) {
                viewModel.verifyOtpResult.setValue(
                    SingleUseValue(Resource.Factory.success(it))
                )
            } else {
                viewModel.verifyOtpResult.setValue(
                    SingleUseValue(Resource.Factory.errorWithModel(msg = it.msg))
                )
            }
        }
        either.onLeft {

            // ResultState.Loading is reported here as a connectivity problem; any other Left value
            // matches no branch and posts nothing.
            when{
                it is ResultState.Error ->
                    viewModel.verifyOtpResult.setValue(SingleUseValue(
                        Resource.Factory.errorWithModel(msg = it.message)
                    ))
                it == ResultState.Loading ->
                    viewModel.verifyOtpResult.setValue(SingleUseValue(
                        Resource.Factory.internet("Please connect to internet")
                    ))
                it is ResultState.ServerError ->
                    viewModel.verifyOtpResult.setValue(SingleUseValue(
                        Resource.Factory.errorWithModel(msg = "Something wrong happened, please retry again")
                    ))
            }

        }
    }
}

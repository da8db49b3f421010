/*
 * Maps a failed ResultState to an error Resource, wrapped in a SingleUseValue and set on
 * loginResult, so the login screen gets one message for each failure.
 */
package verify.otp.callbacks

import app.contentui.SingleUseValue
import app.core.Resource
import app.state3.ResultState
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class LoginFailureCallback(private val viewModel: OnboardingViewModel) : Function1<ResultState, Unit> {

    override fun invoke(failure: ResultState) {
        // Only Error, Loading and ServerError set a value. Any other variant falls to the empty
        // else branch, so loginResult is left unchanged.
        when (failure) {
            is ResultState.Error -> {
                viewModel.loginResult.setValue(SingleUseValue(Resource.errorWithModel(msg = failure.message)))
            }
            // A Loading value that reaches this failure path is shown as an internet error with a
            // fixed prompt.
            ResultState.Loading -> {
                viewModel.loginResult.setValue(
                    SingleUseValue(Resource.internetError(msg = "Please connect to internet")))
            }
            is ResultState.ServerError -> {
                viewModel.loginResult.setValue(
                    SingleUseValue(Resource.errorWithModel(msg = "Something wrong happened, please retry again")))
            }
            else -> {}
        }
    }
}

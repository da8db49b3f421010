/*
 * Maps a failed ResultState from the onboarding data request to an error Resource, wrapped in a
 * SingleUseValue and set on onboardingDataResult.
 */
package verify.otp.callbacks

import app.contentui.SingleUseValue
import app.core.Resource
import app.state3.ResultState
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class OnboardingDataFailureCallback(private val viewModel: OnboardingViewModel) :
    Function1<ResultState, Unit> {

    override fun invoke(failure: ResultState) {
        // Only Error, Loading and ServerError set a value. Any other variant falls to the empty
        // else branch, so onboardingDataResult keeps whatever it last held.
        when (failure) {
            is ResultState.Error -> {
                viewModel.onboardingDataResult.setValue(
                    SingleUseValue(Resource.errorWithModel(msg = failure.message)))
            }
            // A Loading value that reaches this failure path is shown as an internet error with
            // fixed text.
            ResultState.Loading -> {
                viewModel.onboardingDataResult.setValue(
                    SingleUseValue(Resource.internetError(msg = "Please connect to internet")))
            }
            is ResultState.ServerError -> {
                // A ServerError never shows the server's own detail; it always shows this fixed
                // retry message.
                viewModel.onboardingDataResult.setValue(
                    SingleUseValue(Resource.errorWithModel(msg = "Something wrong happened, please retry again")))
            }
            else -> {}
        }
    }
}

/*
 * Sets onboardingDataResult from a parsed OnboardingDataDto, wrapped in a SingleUseValue, based on
 * the response's success code.
 */
package verify.otp.callbacks

import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class OnboardingDataSuccessCallback(private val viewModel: OnboardingViewModel) :
    Function1<OnboardingDataDto, Unit> {

    override fun invoke(response: OnboardingDataDto) {
        // Only success == 1 posts the whole DTO as Resource.success. Any other code, such as 0 or
        // 2, posts an error with the DTO's msg instead.
        when (response.success) {
            1 -> viewModel.onboardingDataResult.setValue(SingleUseValue(Resource.success(response)))
            else -> viewModel.onboardingDataResult.setValue(
                SingleUseValue(Resource.errorWithModel(msg = response.msg)))
        }
    }
}

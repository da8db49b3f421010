/*
 * Sets loginResult from a parsed LoginSuccessDto, wrapped in a SingleUseValue, based on the
 * response's success code.
 */
package verify.otp.callbacks

import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel

class LoginSuccessCallback(private val viewModel: OnboardingViewModel) : Function1<LoginSuccessDto, Unit> {

    override fun invoke(response: LoginSuccessDto) {
        // Only success == 1 gives Resource.success. Any other code, such as 0, sets an error that
        // carries the response's msg.
        when (response.success) {
            1 -> viewModel.loginResult.setValue(SingleUseValue(Resource.success(response)))
            else -> viewModel.loginResult.setValue(SingleUseValue(Resource.errorWithModel(msg = response.msg)))
        }
    }
}

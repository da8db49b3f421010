/*
 * Success callback that publishes the response unchanged as a success on the view model's
 * userSuccessLiveData.
 */
package app.briravio

import com.caldanix.android.models.UserSuccessModel
import app.core.Resource

class UserSuccessHandler(
    private val viewModel: BriraVioViewModel
) : (UserSuccessModel) -> Unit {
    override fun invoke(response: UserSuccessModel) {
        viewModel.userSuccessLiveData.value =
            app.contentui.SingleUseValue(Resource.ApiResultFactory.success(response))
    }
}

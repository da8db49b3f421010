/*
 * Failure callback that publishes the message as a failure, with null data, on the view model's
 * userSuccessLiveData.
 */
package app.briravio

import com.caldanix.android.models.UserSuccessModel
import app.core.Resource

class CouponErrorHandlerPlain(
    private val viewModel: BriraVioViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.userSuccessLiveData.value =
            app.contentui.SingleUseValue(Resource.ApiResultFactory.failure<UserSuccessModel>(null, message))
    }
}

package app.briravio

import com.caldanix.android.models.UserSuccessModel
import e70.Resource

class UserSuccessHandler(
    private val viewModel: BriraVioViewModel
) : (UserSuccessModel) -> Unit {
    /**
     * The response is posted as success without any check of its contents.
     */
    override fun invoke(response: UserSuccessModel) {
        viewModel.userSuccessLiveData.value =
            app.contentui.SingleUseValue(Resource.ApiResultFactory.success(response))
    }
}

/*
 * Failure callback that ignores the message and publishes the given fallback Emi list as a success
 * on emiLiveData.
 */
package app.briravio

import com.caldanix.android.models.response.Emi
import app.core.Resource

class EmiErrorHandler(
    private val viewModel: BriraVioViewModel,
    private val emiList: List<Emi>
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.emiLiveData.value =
            app.contentui.SingleUseValue(Resource.ApiResultFactory.success(emiList))
    }
}

/*
 * Turns an order-creation response into the view model's orderResult: an error Resource with the
 * server message when data is absent, otherwise success.
 */
package payment

import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.models.response.GeneralResponse
import com.caldanix.android.models.response.GenerateOrderId

class OrderResponseHandler(private val viewModel: PaymentViewModel) : Function1<GeneralResponse<GenerateOrderId>, Unit> {
    override fun invoke(response: GeneralResponse<GenerateOrderId>) {
        // This null check is what lets PaymentFlowHandler unwrap success data with !! without
        // crashing.
        if (response.data == null) {
            viewModel.orderResult.value = SingleUseValue<Resource<GenerateOrderId>>(Resource.error(null, response.message))
        } else {
            viewModel.orderResult.value = SingleUseValue<Resource<GenerateOrderId>>(Resource.success(response.data))
        }
    }
}

/*
 * Publishes an order-creation failure message to the view model's orderResult as a failure
 * Resource with no data, wrapped in SingleUseValue.
 */
package payment

import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.models.response.GenerateOrderId

class OrderErrorHandler(private val viewModel: PaymentViewModel) : Function1<String, Unit> {
    override fun invoke(message: String) {
        viewModel.orderResult.value = SingleUseValue<Resource<GenerateOrderId>>(Resource.failure(null, message))
    }
}

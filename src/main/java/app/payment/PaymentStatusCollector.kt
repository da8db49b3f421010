package app.payment

import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmationViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.alsalor.domain.model.AddOnDetail

/**
 * PaymentStatusCollector - Collects and broadcasts payment results
 *
 * Functionality:
 * - Tags the data of a successful result with the payment code
 * - Emits every result to the view model's observers
 */
class PaymentStatusCollector(
    private val paymentCode: Int,
    private val viewModel: PaymentConfirmationViewModel
) {

    /**
     * Sets the payment code on the data if the result is a success,
     * then emits the result to observers.
     */
    suspend fun collect(result: Resource<AddOnDetail>) {
        // If result is success, set payment index
        if (result.status == ResourceStatus.SUCCESS) {
            // A success with null data is still emitted, just without the payment code. The code
            // is set before the emit, so observers already see it.
            result.data?.let { addOnDetail ->
                addOnDetail.index = paymentCode
            }
        }
        // Emit result to observers
        viewModel.paymentResultFlow.emit(result)
    }
}

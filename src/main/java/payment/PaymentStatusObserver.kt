/*
 * Reloads the user profile whenever it receives a successful ApiResult; null, error and failure
 * results are ignored.
 */
package payment

import app.core.ApiResult
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity

class PaymentStatusObserver(
    private val activity: PaymentSelectionActivity
) : Function1<ApiResult<*>?, Unit> {
    override fun invoke(result: ApiResult<*>?) {
        if (result is ApiResult.Success<*>) {
            activity.viewModel.loadUser()
        }
    }
}

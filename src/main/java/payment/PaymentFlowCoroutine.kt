/*
 * Watches the view model's orderResult and drives the payment screen from it. start registers
 * PaymentFlowHandler through EventObserver, so the handler receives the unwrapped Resource.
 * Loading shows progress, error and no-internet hide it and toast the message. Success stores the
 * order id, logs an analytics event and starts the gateway chosen by paymentStream: an activity
 * for stream 1, a token request for stream 2.
 */
package payment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.api2.ApiClient
import app.callback.PaymentStatusCallback
import app.utils.AppUtils
import app.contentui.EventObserver
import app.contentui.FirebaseEventTracker
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.activities.CCAvenuePayActivity
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.response.GenerateOrderId

class PaymentFlowCoroutine(private val activity: PaymentSelectionActivity) {
    
    fun start() {
        // Must be called after viewModel exists and with paymentStream set, since the success path
        // reads paymentStream.streamId.
        activity.viewModel.orderResult.observe(activity, EventObserver(
            onEventUnhandledContent = PaymentFlowHandler(activity)
    ))}
      class PaymentFlowHandler(private val activity: PaymentSelectionActivity) : (Resource<GenerateOrderId>) -> Unit {
    override fun invoke(resource: Resource<GenerateOrderId>) {
        when (resource.status) {
            Status.SUCCESS -> {
                activity.setProgressVisible(false)
                // Throws if a SUCCESS Resource carries null data.
                val data = resource.data!!
                activity.viewModel.orderId = data.orderId

                // Without a payment utility the order id stays stored but no event is logged and
                // no payment starts.
                val paymentUtility = activity.viewModel.paymentUtility ?: return
                val orderId = data.orderId
                val amount = data.amount
                val stream = activity.viewModel.paymentStream.streamId
                val target = activity.viewModel.target
                
                FirebaseEventTracker.logEvent("add_payment_info", Bundle().apply {
                    // Stream 1 is logged as ccavenue and every other value as paytm, though only 1
                    // and 2 start a payment.
                    putString("paymentStream", if (stream == 1) "ccavenue" else "paytm")
                })

                if (stream == 1) {
                    val intent = Intent(paymentUtility.activity, CCAvenuePayActivity::class.java)
                        .putExtra("amount", amount.toString())
                        .putExtra("order_id", orderId)
                        .putExtra("target", target)
                    
                    // The registered launcher is preferred; only when it is null does the old
                    // request-code path start with code 1.
                    paymentUtility.paymentLauncher?.launch(intent) ?: paymentUtility.activity
                        .startActivityForResult(intent, 1)
                } else if (stream == 2) {
                    AppController.getInstance().getActivityHelper(paymentUtility.activity).show()
                    // Throws if no user id is stored in preferences.
                    val userId = AppController.getInstance().preferences.userId!!
                    
                    // The token request runs asynchronously; PaymentStatusCallback gets the
                    // utility, user, order and amount to continue the flow.
                    ApiClient.getApiService().initiateToken(
                        AppController.getInstance().preferences.apiToken,
                        userId, amount, orderId
                    ).enqueue(PaymentStatusCallback(paymentUtility, userId, orderId, amount))
                }
            }
            Status.LOADING -> {
                activity.setProgressVisible(true)
            }
            // Error and no-internet are handled the same way, and an empty or null message hides
            // progress without a toast.
            Status.ERROR -> {
                activity.setProgressVisible(false)
                resource.message?.let {
                    if (it.isNotEmpty()) {
                        AppUtils.showToast(activity, it, Toast.LENGTH_LONG)
                    }
                }
            }
            Status.INTERNET -> {
                activity.setProgressVisible(false)
                resource.message?.let {
                    if (it.isNotEmpty()) {
                        AppUtils.showToast(activity, it, Toast.LENGTH_LONG)
                    }
                }
            }


            else -> Unit
        }
    }

    }
}

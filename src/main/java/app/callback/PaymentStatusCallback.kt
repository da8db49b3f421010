/*
 * Both outcomes first hide the activity helper's loader. Success then writes orderId and amount
 * onto the shared PaymentUtilityClass and starts PaytmPaymentPage, so those values are already set
 * when the result returns. Every failure goes through fail.
 */
package app.callback

import android.content.Intent
import com.caldanix.android.activities.PaytmPaymentPage
import com.caldanix.android.app.AppController
import com.caldanix.android.models.paytm_data.TokenResponse
import com.caldanix.android.payment.PaymentUtilityClass
import logging.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to initiate_token: with a transaction token the Paytm page opens for request 9999, whose
 * result the host settles through checkPaytmStatus; without one the payment fails.
 */
class PaymentStatusCallback(
    private val utility: PaymentUtilityClass,
    private val userId: Int,
    private val orderId: String,
    private val amount: Int
) : Callback<TokenResponse> {

    override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
        AppController.getInstance().getActivityHelper(utility.activity).hide()
        val token = response.body()?.body?.txnToken
        // A non-2xx status, a missing body or a null or empty token all fail with no throwable.
        // `return fail(null)` returns Unit.
        if (!response.isSuccessful || token.isNullOrEmpty()) return fail(null)
        utility.orderId = orderId
        // Stored as a float, e.g. 499 becomes 499.0. The intent below carries it as the string
        // "499".
        utility.amount = amount.toFloat()
        val intent = Intent(utility.activity, PaytmPaymentPage::class.java)
            .putExtra("amount", amount.toString())
            .putExtra("order_id", orderId)
            .putExtra("token", token)
        utility.activity.startActivityForResult(intent, 9999)
    }

    override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
        AppController.getInstance().getActivityHelper(utility.activity).hide()
        fail(t)
    }

    private fun fail(t: Throwable?) {
        // The host activity must implement OnPaymentCallback, or this cast throws a
        // ClassCastException.
        AppLogger.tag(javaClass.simpleName).e(t, "userId :%s", userId)
        (utility.activity as PaymentUtilityClass.OnPaymentCallback)
            .onPaymentFailed("paytm", "Please contact to support team", orderId, amount.toFloat())
    }
}

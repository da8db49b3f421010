/*
 * Starts payment of one EMI installment. A click closes the dialog, shows the progress overlay and
 * posts the order request. The Retrofit callback then either reports an error, or stores the order
 * number and amount on the shared PaymentUtilityClass and opens the CCAvenue activity. The same
 * object serves as both click listener and callback, so each click queues its own request.
 */
package emi

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.api2.ApiClient
import app.utils.AppUtils
import com.caldanix.android.activities.CCAvenuePayActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.EMIOrderSuccessModel
import com.caldanix.android.models.EmiValidityModel
import com.caldanix.android.payment.PaymentUtilityClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * "Pay Now" on an installment: places the EMI order (generate_emi_order) and opens the CCAvenue
 * page for it (request 1); the host settles the result as for any CCAvenue payment.
 */
class EmiPayListener(
    private val utility: PaymentUtilityClass,
    private val dialog: Dialog,
    private val courseId: Int,
    private val languageId: Int,
    private val emi: EmiValidityModel
) : View.OnClickListener, Callback<EMIOrderSuccessModel> {

    override fun onClick(v: View) {
        dialog.dismiss()
        val prefs = AppController.getInstance().getPreferences()
        AppController.getInstance().getActivityHelper(utility.activity).show()
        ApiClient.getApi().generateEmiOrder(
            prefs.getUserId(), prefs.getApiToken(), courseId, languageId, emi.emiId, emi.emiAmount, 1, 1
        ).enqueue(this)
    }

    override fun onResponse(call: Call<EMIOrderSuccessModel>, response: Response<EMIOrderSuccessModel>) {
        AppController.getInstance().getActivityHelper(utility.activity).hide()
        val order = response.body()
        // Any one of these fails the order: a non-2xx status, no body, a success value other than
        // 1, or no order number.
        if (!response.isSuccessful || order == null || order.success != 1 || order.orderNo == null) {
            AppUtils.reportApiError(call, response)
            return AppUtils.showToast(utility.activity, "Please contact to support team", Toast.LENGTH_LONG)
        }
        utility.orderId = order.orderNo
        // The server amount wins when it parses: "499.50" gives 499.5, while null or "N/A" falls
        // back to the installment's emiAmount.
        utility.amount = order.amount?.toFloatOrNull() ?: emi.emiAmount.toFloat()
        val intent = Intent(utility.activity, CCAvenuePayActivity::class.java)
            .putExtra("amount", order.amount ?: emi.emiAmount.toString())
            .putExtra("order_id", order.orderNo)
        // launch returns Unit, so startActivityForResult with request code 1 runs only when no
        // launcher is set.
        utility.paymentLauncher?.launch(intent) ?: utility.activity.startActivityForResult(intent, 1)
    }

    override fun onFailure(call: Call<EMIOrderSuccessModel>, t: Throwable) {
        AppController.getInstance().getActivityHelper(utility.activity).hide()
        AppUtils.showToast(utility.activity, t.localizedMessage, Toast.LENGTH_LONG)
    }
}

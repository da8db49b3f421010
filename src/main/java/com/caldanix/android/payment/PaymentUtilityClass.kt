/*
 * Checks Paytm payment status and shows an installment (EMI) plan dialog on behalf of a host
 * Activity, which must implement OnPaymentCallback because the constructor casts it.
 * checkPaytmStatus reads orderId and amount, so callers set those first. It shows a progress
 * helper, enqueues a Retrofit call and maps the outcome to onPaymentResult or onPaymentFailed.
 * showEmiDialog fetches EMI validity for a course and builds an AlertDialog with one row per
 * installment; payable rows hand this object, the dialog and the installment to EmiPayListener.
 * Both methods return at once, and their work continues in Retrofit callbacks.
 */
package com.caldanix.android.payment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.api2.ApiClient
import androidx.activity.result.ActivityResultLauncher
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.EmiValiditySuccessModel
import com.caldanix.android.models.paytm_data.PaytmPaymentStatus
import app.utils.AppUtils
import app.contentui.FeatureFlags
import emi.EmiPayListener
import java.util.Objects
import androidx.core.content.res.ResourcesCompat
import logging.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentUtilityClass(internal val activity: Activity) {
    
    /**
     * Echoed back in every outcome of checkPaytmStatus, so it must be set before that call; it
     * defaults to an empty id and zero amount.
     */
    var orderId: String = ""
    var amount: Float = 0f
    private lateinit var callback: OnPaymentCallback
    var paymentLauncher: ActivityResultLauncher<Intent>? = null

    init {
        // Throws ClassCastException when the activity does not implement OnPaymentCallback, so
        // construction fails before any request is made.
        callback = activity as OnPaymentCallback
    }

    interface OnPaymentCallback {
        /**
         * checkPaytmStatus reports status 1, 810 or 0 here.
         */
        fun onPaymentResult(status: Int, orderId: String, amount: Float)
        fun onPaymentFailed(paymentType: String, message: String, orderId: String, amount: Float)
    }

    interface EmiActionListener {
        fun onEmiSelected(courseId: Int, emiId: Int)
    }

    fun checkPaytmStatus() {
        // The progress helper is shown through a post on the app handler and hidden directly in
        // both callbacks.
        AppController.getInstance().handler.post { AppController.getInstance().getActivityHelper(activity).show() }
        val userId = AppController.getInstance().getPreferences().getUserId()
        // The query uses the API token, the user id and the current orderId, in that order.
        val call = ApiClient.getApi().getPaytmPaymentStatus(AppController.getInstance().getPreferences().getApiToken(), userId, orderId)
        call.enqueue(object : Callback<PaytmPaymentStatus> {
            override fun onFailure(call: Call<PaytmPaymentStatus>, t: Throwable) {
                AppController.getInstance().getActivityHelper(activity).hide()
                val logger = AppLogger
                logger.tag(javaClass.simpleName)
                logger.d(t, "userId :%s", userId)
                // A network failure is logged with the user id and reported as a generic paytm
                // failure carrying the current order and amount.
                callback.onPaymentFailed("paytm", "Please contact to support team", orderId, amount)
            }

            override fun onResponse(call: Call<PaytmPaymentStatus>, response: Response<PaytmPaymentStatus>) {
                AppController.getInstance().getActivityHelper(activity).hide()
                // For a non-2xx response the caller is told first, and then the error is logged
                // and reported through reportApiError.
                if (!response.isSuccessful) {
                    callback.onPaymentFailed("paytm", "Please contact to support team", orderId, amount)
                    val ex = Exception("${response.errorBody()}")
                    val logger = AppLogger
                    logger.tag(javaClass.simpleName)
                    logger.d(ex, "userId :%s", userId)
                    AppUtils.reportApiError(call, response)
                    return
                }

                // A successful response with no resultInfo is handled like an HTTP error.
                if (response.body()!!.body.resultInfo == null) {
                    callback.onPaymentFailed("paytm", "Please contact to support team", orderId, amount)
                    val ex = Exception("${response.errorBody()}")
                    val logger = AppLogger
                    logger.tag(javaClass.simpleName)
                    logger.d(ex, "userId :%s", userId)
                    AppUtils.reportApiError(call, response)
                    return
                }

                AppLogger.d("[getPaytmPStatus]" + response.body()!!.body.resultInfo)
                // The codes are compared case-insensitively. "01" maps to status 1 and "810" to
                // status 810. Any other code gives status 0 and is also reported through
                // reportApiError.
                if (response.body()!!.body.resultInfo.resultCode.equals("01", ignoreCase = true)) {
                    callback.onPaymentResult(1, orderId, amount)
                } else if (response.body()!!.body.resultInfo.resultCode.equals("810", ignoreCase = true)) {
                    callback.onPaymentResult(810, orderId, amount)
                } else {
                    callback.onPaymentResult(0, orderId, amount)
                    AppUtils.reportApiError(call, response)
                }
            }
        })
    }

    /**
     * courseId and coursePrice go to the validity query and are also handed to each
     * EmiPayListener.
     */
    fun showEmiDialog(courseId: Int, coursePrice: Int) {
        val userId = AppController.getInstance().getPreferences().getUserId()
        val call = ApiClient.getApi().getEmiValidity(userId, AppController.getInstance().getPreferences().getApiToken(), courseId, coursePrice)
        call.enqueue(object : Callback<EmiValiditySuccessModel> {
            // A network failure is only logged: no toast or dialog appears.
            override fun onFailure(call: Call<EmiValiditySuccessModel>, t: Throwable) {
                val logger = AppLogger
                logger.tag(javaClass.simpleName)
                logger.d(t, "userId :%s, courseId :%s", userId, courseId)
            }

            override fun onResponse(call: Call<EmiValiditySuccessModel>, response: Response<EmiValiditySuccessModel>) {
                if (!response.isSuccessful) {
                    val ex = Exception("${response.errorBody()}")
                    val logger = AppLogger
                    logger.tag(javaClass.simpleName)
                    logger.d(ex, "userId :%s, courseId :%s", userId, courseId)
                    return
                }
                // requireNonNull throws NullPointerException when a successful response has no
                // body.
                val emiValidityModel: EmiValiditySuccessModel = Objects.requireNonNull<EmiValiditySuccessModel>(response.body())
                // success 0 shows the server message as a toast and builds no dialog.
                if (emiValidityModel.success == 0) {
                    AppUtils.showToast(activity, emiValidityModel.msg, 1)
                } else if (!activity.isFinishing()) {
                    val dialog: AlertDialog
                    val builder = android.app.AlertDialog.Builder(activity)
                    val view = LayoutInflater.from(activity).inflate(R.layout.custom_emi_dialog, null, false)
                    builder.setView(view)
                    dialog = builder.create()
                    // The views read with dialog.findViewById are looked up after show, once the
                    // dialog has installed its content view.
                    dialog.show()

                    val tvCourseFee = view.findViewById<TextView>(R.id.txt_course_amount)
                    val tvStartDate = view.findViewById<TextView>(R.id.txt_course_date)
                    val tvEndDate = view.findViewById<TextView>(R.id.txt_course_validity)
                    val tvOfferMsg = dialog.findViewById<TextView>(R.id.tv_emi_dialog_offer_msg)
                    val llOfferMessage = dialog.findViewById<LinearLayout>(R.id.ll_emi_dialog_offer)
                    val llEmiHeader = dialog.findViewById<LinearLayout>(R.id.ll_emi_header)
                    val viewOne = dialog.findViewById<View>(R.id.view_one)

                    view.findViewById<View>(R.id.img_close).setOnClickListener { dialog.dismiss() }

                    tvStartDate.setText(AppUtils.formatDate(emiValidityModel.startDate))
                    tvEndDate.setText(AppUtils.formatDate(emiValidityModel.endDate))

                    val llEmiDashboardView = view.findViewById<LinearLayout>(R.id.ll_emi_view)
                    
                    // With no list, the fee shows coursePrice. Otherwise it shows the sum of the
                    // installments, computed before the offer rewrite below, so the full total
                    // appears.
                    val emiList = emiValidityModel.getmEmiList()
                    if (emiList == null) {
                        tvCourseFee.setText("₹ " + emiValidityModel.coursePrice)
                    } else {
                        var totalPrice = 0
                        for (i in 0 until emiList.size) {
                            // Each amount is turned into text and parsed as an Int, so text that
                            // is not an integer throws NumberFormatException. For example, 3000,
                            // 3000 and 4000 show as "₹ 10000".
                            totalPrice += Integer.parseInt("" + emiList[i].emiAmount)
                        }
                        tvCourseFee.setText("₹ " + totalPrice)

                        // The offer needs offerStatus 1 and at least three installments. Every
                        // unpaid one is marked as covered (payStatusId 1, activeEmi 0,
                        // manualActive 1), and then only the last is reset to payable. For
                        // example, with three unpaid installments the first two show a struck
                        // price and "₹ 0", and the third shows "Pay Now". This changes the model
                        // objects in the list itself.
                        if (emiValidityModel.offerStatus == 1 && emiList.size > 2) {
                            for (emiObj in emiList) {
                                if (emiObj.payStatusId == 0) {
                                    emiObj.activeEmi = 0
                                    emiObj.payStatusId = 1
                                    emiObj.manualActive = 1
                                }
                            }
                            // Only the last installment stays payable under the offer
                            emiList[emiList.size - 1].payStatusId = 0
                            emiList[emiList.size - 1].activeEmi = 1
                            if (emiValidityModel.offerMsg != null) {
                                tvOfferMsg.setText("Note : " + emiValidityModel.offerMsg)
                                llOfferMessage.setVisibility(View.VISIBLE)
                            }
                        }

                        for (i in 0 until emiList.size) {
                            val emiObj = emiList[i]
                            // Rows are inflated one by one and appended to ll_emi_view in list
                            // order.
                            val emiDashView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_emi_dashboard, null)
                            val emiTitle = emiDashView.findViewById<TextView>(R.id.txt_emi_title)
                            val emiPrice = emiDashView.findViewById<TextView>(R.id.txt_emi_price)
                            val emiValidity = emiDashView.findViewById<TextView>(R.id.txt_emi_validity)
                            val emiDueDate = emiDashView.findViewById<TextView>(R.id.txt_emi_due_date)
                            val emiPayBtn = emiDashView.findViewById<Button>(R.id.btn_emi_action)

                            emiTitle.setText(emiObj.emiTitle)
                            emiPrice.setText("₹" + emiObj.emiAmount)
                            val boldLato = ResourcesCompat.getFont(activity, R.font.lato_bold)

                            // Paid rows have payStatusId 1 and activeEmi 0 and show "₹ 0" with a
                            // struck price when covered by the offer, or "Paid" otherwise. Both
                            // unpaid branches below set up the same "Pay Now" row. Any other
                            // combination keeps the layout defaults and gets no click listener.
                            if (emiObj.payStatusId == 1 && emiObj.activeEmi == 0) {
                                emiDueDate.setVisibility(View.GONE)
                                emiPayBtn.setBackground(activity.getResources().getDrawable(R.drawable.button_bg_red))
                                if (emiObj.manualActive == 1) {
                                    emiPrice.setPaintFlags(emiPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                                    emiPayBtn.setText("₹ 0")
                                } else {
                                    emiPayBtn.setText("Paid")
                                }
                                emiTitle.setTypeface(boldLato)
                                emiTitle.setTextColor(activity.getResources().getColor(R.color.text_color_purple))
                                emiValidity.setText("Valid till " + AppUtils.formatDate(emiObj.validUpTo))
                            } else if (emiObj.payStatusId == 0 && emiObj.activeEmi == 1) {
                                emiPayBtn.setBackground(activity.getResources().getDrawable(R.drawable.rounded_button_green))
                                emiPayBtn.setText("Pay Now")
                                // The due date is the previous installment's validUpTo, so the
                                // first row keeps the layout's default due-date text.
                                if (i > 0) {
                                    emiDueDate.setText("Due date " + AppUtils.formatDate(emiList[i - 1].validUpTo))
                                }
                                emiValidity.setText("Validity " + emiObj.validity + " months")

                                emiPayBtn.setOnClickListener(EmiPayListener(this@PaymentUtilityClass, dialog, courseId, coursePrice, emiObj))
                            } else if (emiObj.payStatusId == 0 && (emiObj.activeEmi == 0 || emiObj.activeEmi == 2 || emiObj.activeEmi == 3)) {
                                emiPayBtn.setBackground(activity.getResources().getDrawable(R.drawable.rounded_button_green))
                                emiPayBtn.setText("Pay Now")
                                if (i > 0) {
                                    emiDueDate.setText("Due date " + AppUtils.formatDate(emiList[i - 1].validUpTo))
                                }
                                emiValidity.setText("Validity " + emiObj.validity + " months")

                                emiPayBtn.setOnClickListener(EmiPayListener(this@PaymentUtilityClass, dialog, courseId, coursePrice, emiObj))
                            }
                            llEmiDashboardView.addView(emiDashView)
                        }
                    }

                    // The remote config flag show_emi_total_amount shows or hides the header and
                    // view_one together; the fee text is set either way.
                    llEmiHeader.setVisibility(if (FeatureFlags.remoteConfig.getBoolean("show_emi_total_amount")) View.VISIBLE else View.GONE)
                    viewOne.setVisibility(if (FeatureFlags.remoteConfig.getBoolean("show_emi_total_amount")) View.VISIBLE else View.GONE)
                }
            }
        })
    }
}

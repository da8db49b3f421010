/*
 * Handles a tap on one payment option and starts the order for it. First it requires a language
 * when the purchase offers languages, then a completed address, then a network connection, and it
 * stops with a message at the first check that fails. It then sets the view model's payment stream
 * and target, posts a loading state and asks the repository to create the order, with response and
 * error handlers built on the view model. Finally it stores the lowercased option name in
 * preferences and sends a payment-instrument analytics event.
 */
package com.caldanix.android.activities.ui.paymentSelection

import android.util.Log
import android.view.View

import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.contentui.SingleUseValue
import app.core.NetworkChecker
import app.databinding2.PaymentOptionBinding

import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.PO
import com.solsavik.sdk.SolsavikSDK
import com.solsavik.sdk.SolsavikSDKInstance

import app.core.Resource

import payment.OrderErrorHandler
import payment.OrderResponseHandler
import payment.PaymentStream

import java.util.Locale

class PaymentOptionClickAction(
    private val activity: PaymentSelectionActivity,
    private val optionBinding: PaymentOptionBinding,
    private val paymentOption: PO
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // A language is required only when the purchase has a non-empty language list; a null
        // purchase or an empty list skips this check.
        if (activity.viewModel.coursePurchase?.languages?.isNotEmpty() == true) {
            // Log each language name
            activity.viewModel.coursePurchase?.languages?.forEach { language ->
                Log.e("LangName", language.languageName)
            }

            // Check if the language is selected
            if (activity.languageId == null) {
                // If language is not selected, show an error and return
                with(PaymentSelectionActivity) { activity.showAddressBottomSheet(null, "Select a language") }
                // Returning here keeps the address and network checks from running, so only the
                // language message is shown.
                return
            }
        }
        Log.e("LangIDD", "${activity.languageId} : ${PaymentSelectionActivity.addressCompleted.value}")
        // The address flag is a shared companion value, and null counts as incomplete.
        val isAddressComplete = PaymentSelectionActivity.addressCompleted.value == true

        if (isAddressComplete) {
            if (NetworkChecker.isConnected(optionBinding.container.context)) {
                // Inside this block `this` is the view model, so the handlers passed below wrap
                // the view model itself.
                with(activity.viewModel) {
                    // Determine payment stream
                    paymentStream = if (paymentOption.type == 1) PaymentStream.CCAVENUE else PaymentStream.PAYTM
                    // The target is copied from the option so the order flow can use it later.
                    target = paymentOption.target

                    // Create the order
                    coursePurchase?.let { purchase ->
                        val solsavikId = SolsavikSDK.getSolsavikId()
                        // The advertising id is read from the SDK's private instance field
                        val instanceField = SolsavikSDK.javaClass.getDeclaredField("instance")
                        instanceField.isAccessible = true
                        // A null id is sent as an empty string, so the call always receives a
                        // non-null value.
                        val gaid = (instanceField.get(SolsavikSDK) as SolsavikSDKInstance).gaid ?: ""
                        // Loading is posted before the request so that observers of the order
                        // result can show progress while the order is created.
                        orderResult.postValue(SingleUseValue(Resource.loading(null)))
                        // The order is created only when a purchase exists; the preference write
                        // and the analytics event below still run when it is null.
                        repository.createOrder(
                            prefManager.apiToken,
                            prefManager.userId,
                            purchase.orderInitiateId,
                            paymentStream.streamId,
                            activity.languageId,
                            solsavikId,
                            gaid,
                            statusCode,
                            OrderResponseHandler(this),
                            OrderErrorHandler(this)
                        )
                    }
                }

                // Save the selected payment option
                AppController.getInstance().getPreferences().editor.putString(
                    "selected_payment_option", paymentOption.name.lowercase(Locale.ROOT)
                ).commit()

                // Track payment instrument analytics
                val name = paymentOption.name.lowercase(Locale.ROOT)
                // The gateway label follows the same rule as the stream: type 1 gives "ccavenue",
                // and every other type, 2 included, gives "paytm".
                val paymentMethod = if (paymentOption.type == 1) "ccavenue" else "paytm"
                // Missing purchase values fall back to defaults: prices and validity become 0, the
                // initial price passed to the discount calculation becomes 1, and the coupon flag
                // is "no".
                val analyticsEvent = MoEngageEvent.PaymentInstrument(
                    screenName = "payment_selection",
                    selectedOption = name,
                    selectedGateway = paymentMethod,
                    courseId = activity.viewModel.courseId,
                    courseTitle = activity.viewModel.coursePurchase?.courseTitle,
                    couponCode = activity.viewModel.coursePurchase?.couponCode,
                    primaryCourseId = activity.viewModel.courseId,
                    primaryCourseTitle = activity.viewModel.coursePurchase?.courseTitle,
                    primaryCoursePrice = activity.viewModel.coursePurchase?.sellingPrice ?: 0,
                    primaryValidity = activity.viewModel.coursePurchase?.validity ?: 0,
                    primaryCouponApplied = if (activity.viewModel.coursePurchase?.couponCode != null) "yes" else "no",
                    totalPrice = activity.viewModel.coursePurchase?.finalSellingPrice ?: 0L,
                    totalDiscount = AppUtils.calculateDiscount(
                        activity.viewModel.coursePurchase?.finalSellingPrice ?: 0,
                        activity.viewModel.coursePurchase?.finalInitialPrice ?: 1
                    ),
                    addOns = activity.viewModel.coursePurchase?.addons ?: emptyList()
                )
                // The event is sent as soon as the order request is started, whether or not the
                // order later succeeds.
                AnalyticsTracker.trackMoEngageEvent(analyticsEvent)
            } else {
                // Show toast if not connected to the internet
                AppUtils.showToast(optionBinding.container.context, "Please connect to internet", 0)
            }
        } else {
            // Show toast if address is incomplete
            AppUtils.showToast(optionBinding.container.context, "Please fill your complete address first.", 0)
        }
    }
}

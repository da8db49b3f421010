/*
 * Shows a course's price and the payment options carried in its launch intent, asks for a shipping
 * address when the purchase needs one, and routes payment results either to a confirmation screen
 * or to status tracking. onCreate first copies the intent extras into PaymentViewModel, then wires
 * observers: the user LiveData fills the address summary and sets the shared addressCompleted
 * flag, which in turn switches the address header text. One row is inflated per payment option in
 * the purchase, each with its own click binding. Results arrive through the two callback
 * interfaces and onActivityResult, and PaymentIntentFactory writes the extra keys that onCreate
 * reads back.
 */
package com.caldanix.android.activities.ui.paymentSelection

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.caldanix.android.R
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.payment.PaymentUtilityClass
import app.address.AddressBottomSheet
import app.address.AddressViewModel
import app.address.AddressViewModelFactory
import app.analytics.AnalyticsTracker
import app.api2.ApiClient
import app.databinding2.PaymentOptionBinding
import app.databinding2.ProfileBindingBase
import clicks.ViewClickBinder
import logging.AppLogger
import app.network3.PackageApiClient
import payment.PaymentFlowCoroutine
import payment.PaymentListener
import payment.PaymentStatusObserver
import payment.PaymentViewModel
import payment.ViewModelFactory
import app.utils.AppUtils

class PaymentSelectionActivity : AppCompatActivity() ,PaymentUtilityClass.OnPaymentCallback,PaymentListener {

    /**
     * Assigned in onCreate before any observer or listener touches it, so nothing may use it
     * earlier.
     */
    lateinit var binding: ProfileBindingBase
    var languageId: Int? = null
    lateinit var addressBottomSheet: AddressBottomSheet
    /**
     * Counts how often the user observer has auto-opened the address sheet; only the first
     * emission with a zero count may open it, so later user reloads do not pop it up again.
     */
    var addressSheetShownCount = 0


    /**
     * Read from the launch intent on first use; these three keys are written by
     * PaymentIntentFactory.buildIntent.
     */
    private val sourceScreen by lazy { intent?.getStringExtra("SOURCE_SCREEN") }
    private val courseName by lazy { intent?.getStringExtra("COURSE_NAME") }
    /**
     * Falls back to 0 when the extra is absent.
     */
    private val crossSellId by lazy { intent?.getIntExtra("CROSS_SELL_ID", 0) }

    /**
     * Built on first access through ViewModelProvider, so the same instance is returned for this
     * activity until it is finished, even across configuration changes.
     */
    val viewModel: PaymentViewModel by lazy {
        val factory = ViewModelFactory(PackageApiClient(ApiClient.getDefaultClient()))
        ViewModelProvider(this, factory)[PaymentViewModel::class.java]
    }

    private val addressViewModel: AddressViewModel by lazy {
        val factory = AddressViewModelFactory(PackageApiClient(ApiClient.getDefaultClient()))
        ViewModelProvider(this, factory)[AddressViewModel::class.java]
    }

    companion object {
        // true once the address is complete or no address is needed
        @JvmField
        val addressCompleted = MutableLiveData<Boolean>()

        /**
         * Turns a non-empty part into "part, " and null or "" into "", so empty address parts
         * leave no stray commas; "A", null, "C" gives "A, C, ".
         */
        fun PaymentSelectionActivity.withSeparator(text: String?) =
            if (!text.isNullOrEmpty()) "$text, " else ""

        /**
         * Opens a fresh address sheet with the current user, an optional language error and the
         * purchase's languages, and disables the tapped view for two seconds so repeated taps on
         * it cannot open a second sheet.
         */
        fun PaymentSelectionActivity.showAddressBottomSheet(
            v: View? = null,
            languageError: String? = null
        ) {
            val bundle = Bundle()
            v?.isEnabled = false

            bundle.putSerializable("user_profile", viewModel.user.value)
            bundle.putString("language_error_msg", languageError)
            bundle.putParcelableArrayList("lang_list", viewModel.coursePurchase?.languages)

            // Replaces the stored sheet each time, so the field always refers to the sheet shown
            // last.
            addressBottomSheet = AddressBottomSheet().apply {
                arguments = bundle
            }
            addressBottomSheet.show(supportFragmentManager, "AddressBottomSheet")
            Handler(Looper.getMainLooper()).postDelayed({
                v?.isEnabled = true
            }, (2 * 1000).toLong())
        }
    }

    /**
     * Returns the name of the first purchase language whose langId equals languageId, or null when
     * there is no purchase, no language list or no match.
     */
    fun getSelectedLanguageName(): String? {
        val selectedLang = viewModel.coursePurchase
            ?.languages
            ?.filter { it.langId == languageId }

        return if (!selectedLang.isNullOrEmpty()) selectedLang[0].languageName else null
    }

    /**
     * Shows or hides the loading dialog held in the binding.
     */
    fun setProgressVisible(visible:Boolean) {
        if (visible)
            binding.loadingDialog.show()
        else
            binding.loadingDialog.hide()
    }

    /**
     * Toasts the given status text and records the outcome through AppUtils.trackPaymentStatus
     * with the current course, language and addons; it opens no further screen.
     */
    fun submitPayment(status: String,orderID:String?,callbackResponse:String,paymentAmount: Float){
        AppUtils.showToast(applicationContext, status, Toast.LENGTH_LONG)
        val amount = viewModel.coursePurchase
        // With no purchase data, a selling price of 0 and an initial price of 1 are passed
        // instead; the same fallback pair recurs in every discount calculation below.
        val salePercent = AppUtils.getDiscountPercent(
            amount?.finalSellingPrice ?: 0,
            amount?.finalInitialPrice ?: 1
        )
        AppUtils.trackPaymentStatus(
            orderID,
            callbackResponse,
            viewModel.courseId,
            viewModel.landId,
            "paytm",
            salePercent,
            amount?.addons ?: listOf<Any>(),
            paymentAmount
        )
    }

    /**
     * Maps the gateway's code to a status string (1 is "Success", 810 is "Aborted", anything else
     * "Failure") and opens PaymentConfirmation for every outcome, not just success.
     */
    override fun onPaymentResult(paymentStream: Int, orderId: String, paymentAmount: Float) {
        val status = when (paymentStream) {
            1 -> "Success"
            810 -> "Aborted"
            else -> "Failure"
        }
        val courseId = viewModel.courseId
        val actionType = viewModel.landId
        val sourceScreenVal = sourceScreen
        val courseNameVal = courseName
        val crossSellIdVal = crossSellId
        val amount = viewModel.coursePurchase
        val salePercent = AppUtils.getDiscountPercent(
            amount?.finalSellingPrice ?: 0,
            amount?.finalInitialPrice ?: 1
        )

        startActivity(
            PaymentConfirmation.createIntent(
                applicationContext,
                status,
                orderId,
                courseId,
                1,
                actionType,
                "paytm",
                sourceScreenVal,
                courseNameVal,
                crossSellIdVal,
                salePercent,
                paymentAmount,
                amount?.addons ?: listOf(),
                getSelectedLanguageName()
            )
        )
    }

    /**
     * Only the message decides the label: any message containing "Payment Aborted!" is tracked as
     * "Aborted", everything else as "Failure"; paymentStream is not read.
     */
    override fun onPaymentFailed(paymentStream: String, msg: String, orderId: String, paymentAmount: Float) {
        if(msg.contains("Payment Aborted!")){
            submitPayment(msg,orderId,"Aborted",paymentAmount)
        }
        else{
            submitPayment(msg,orderId,"Failure",paymentAmount)
        }
    }

    /**
     * Asks the view model to load the user again; the user observer registered in onCreate is what
     * reacts to the loaded value.
     */
    override fun reloadPaymentData() {
        viewModel.loadUser()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1: result 1 = success, 0 = user cancelled
        if (requestCode == 1 && resultCode == 1 && data != null) {
            // Both extras are force-unwrapped, so a success result that lacks "status" or
            // "orderId" throws here.
            val status = data.getStringExtra("status")!!
            val orderId = data.getStringExtra("orderId")!!

            val courseId = viewModel.courseId
            val actionType = viewModel.landId
            val sourceScreenVal = sourceScreen
            val courseNameVal = courseName
            val crossSellIdVal = crossSellId
            val amount = viewModel.coursePurchase
            val salePercent = AppUtils.getDiscountPercent(
                amount?.finalSellingPrice ?: 0,
                amount?.finalInitialPrice ?: 1
            )
            // Defaults to 0 when the result carries no amount.
            val paymentAmount = data.getFloatExtra("payment_amount", 0f)

            // Same confirmation launch as onPaymentResult, but with the gateway label for this
            // request code and the amount taken from the returned data.
            startActivity(
                PaymentConfirmation.createIntent(
                    applicationContext,
                    status,
                    orderId,
                    courseId,
                    1,
                    actionType,
                    "ccavenue",
                    sourceScreenVal,
                    courseNameVal,
                    crossSellIdVal,
                    salePercent,
                    paymentAmount,
                    amount?.addons ?: listOf(),
                    getSelectedLanguageName()
                )
            )
        } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            // A cancelled request 1 is only toasted and tracked, using the order id kept in the
            // view model since the result may carry none; no confirmation screen opens.
            AppUtils.showToast(applicationContext, "Payment Aborted!", Toast.LENGTH_LONG)
            val orderId = viewModel.orderId
            val courseId = viewModel.courseId
            val actionType = viewModel.landId
            val amount = viewModel.coursePurchase
            val salePercent = AppUtils.getDiscountPercent(
                amount?.finalSellingPrice ?: 0,
                amount?.finalInitialPrice ?: 1
            )

            AppUtils.trackPaymentStatus(
                orderId,
                "Aborted",
                courseId,
                actionType,
                "ccavenue",
                salePercent,
                amount?.addons ?: listOf<Any>(),
                data?.getFloatExtra("payment_amount",0f) ?: 0f
            )
        } else if (requestCode == 9999) {
            /**
             * Response from Paytm In-App SDK
             */
            AppLogger.d("*****[onActivityResult] paytm callback from PAYTM app*****")
            // A 9999 result without data is ignored.
            if (data != null) {
                val message: String? = data.getStringExtra("nativeSdkForMerchantMessage")
                // The back-press message counts as an abort; any other message triggers a status
                // check through paymentUtility, which onCreate always sets before any result can
                // arrive.
                if (message == "onBackPressedCancelTransaction") {
                    submitPayment("Payment Aborted!",viewModel.orderId,"Aborted",data.getFloatExtra("payment_amount",0f))
                } else {
                    viewModel.paymentUtility!!.checkPaytmStatus()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are copied into the view model before any view work, because the observers and
        // price rows below read these fields; "payment_type" becomes attemptCount and "offlineID"
        // becomes statusCode, defaulting to -1.
        intent.apply {
            viewModel.action = getIntExtra("action", 1)
            viewModel.courseId = getIntExtra("course_id", 0)
            viewModel.landId = getIntExtra("language_id", 0)
            viewModel.firstLoad = getBooleanExtra("show_address_bs", true)
            viewModel.attemptCount = getIntExtra("payment_type", 1)
            viewModel.statusCode = getIntExtra("offlineID", -1)
            // From Android 13 (TIRAMISU) on, the typed getParcelableExtra overload is used; older
            // versions fall back to the deprecated untyped one.
            viewModel.coursePurchase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelableExtra("purchase_data", CoursePurchase::class.java)
            else
                @Suppress("DEPRECATION") getParcelableExtra<CoursePurchase>("purchase_data")
        }
        binding = ProfileBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar view is cast to Toolbar; the back arrow just finishes the activity.
        val toolbar = binding.toolbar.listeners as Toolbar
        setSupportActionBar(toolbar)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_action_back_arrow)
            setNavigationOnClickListener { finish() }
        }
        addressBottomSheet = AddressBottomSheet()
        // Created here so callbacks and onActivityResult can reach the gateway helper through the
        // view model.
        viewModel.paymentUtility = PaymentUtilityClass(this)

        // observer
        addressCompleted.observe(this) { t ->
            if (viewModel.coursePurchase?.bookAddonSelected == true || viewModel.coursePurchase?.addressStatus == 1) {
                t?.let {
                    if (it) {
                        binding.actionText.text = getString(R.string.shipping_address)
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.container.visibility = View.VISIBLE
                    } else {
                        binding.subtitleText.visibility = View.GONE
                        binding.actionText.text = getString(R.string.please_fill_address)
                    }
                }
            }
        }

        // The summary joins address, area, landmark and city with separators and ends with state,
        // so address "A", city "C", state "S" gives "A, C, S".
        viewModel.user.observe(this) { res ->
            res?.let { user ->
                binding.subtitleText.text = "${this@PaymentSelectionActivity.withSeparator(user.address)}${
                    this@PaymentSelectionActivity.withSeparator(
                        user.area
                    )
                }${this@PaymentSelectionActivity.withSeparator(user.landmark)}${
                    this@PaymentSelectionActivity.withSeparator(
                        user.city
                    )
                }${user.state ?: ""}"
                // A purchase needs an address when showAddress is true or addressStatus is 1;
                // otherwise completion is set to true and the rest of this observer is skipped.
                if (viewModel.coursePurchase?.showAddress == true || viewModel.coursePurchase?.addressStatus == 1) {
                    binding.container.visibility = View.VISIBLE
                    val bundle = Bundle()
                    bundle.putSerializable("user_profile", user)
                    bundle.putParcelableArrayList(
                        "lang_list",
                        viewModel.coursePurchase?.languages
                    )
                    // The sheet is rebuilt on every user emission, even when it is not shown.
                    addressBottomSheet = AddressBottomSheet().apply {
                        arguments = bundle
                    }
                    // Auto-opens only on the first emission, only when the launch allowed it
                    // through "show_address_bs", and only when the saved "address_update_confirm"
                    // preference is false.
                    if (addressSheetShownCount == 0 && viewModel.firstLoad) {
                        // Check if the bottom sheet has not been shown yet
                        if (AppController.getInstance().getPreferences().sharedPreferences.getBoolean(
                                "address_update_confirm",
                                false
                            )
                        ) {
                            // Skip showing the address bottom sheet if the user has
                            // already confirmed their address
                        } else {
                            addressBottomSheet.show(supportFragmentManager, "AddressBottomSheet")
                            addressSheetShownCount++ // Increment the count
                        }
                    }
                } else {
                    // No address needed for this purchase
                    addressCompleted.setValue(true)
                    return@observe
                }
                // Complete only when all eight fields are non-null and non-empty; a missing user
                // or, for example, an empty pin code yields false.
                addressCompleted.setValue(
                    viewModel.user.value?.let { u ->
                        listOf(
                            u.userFirstName,
                            u.userMobile,
                            u.userEmail,
                            u.pinCode,
                            u.address,
                            u.area,
                            u.city,
                            u.state
                        )
                    }?.all { !it.isNullOrEmpty() } ?: false)
            }
        }

        binding.profileImage.setOnClickListener {
            showAddressBottomSheet(
                v = it
            )
        }

        // The title text is struck through to show the original price beside the selling price.
        viewModel.coursePurchase?.let { cp ->
            binding.titleText.paintFlags =
                binding.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.valueText.text = "\u20B9 ${cp.finalSellingPrice}"

            // With attemptCount 1 the old price and percentage come from finalInitialPrice and
            // appear only if the percentage is positive; otherwise basePrice is used when discount
            // is positive, and both labels are hidden when it is not. A percentage of 20 shows
            // "20%OFF".
            if (viewModel.attemptCount == 1) {
                val salePercent = AppUtils.getDiscountPercent(cp.finalSellingPrice, cp.finalInitialPrice)
                if (salePercent > 0) {
                    binding.titleText.text = "\u20B9 ${cp.finalInitialPrice}"
                    binding.hintText.text = "${salePercent}%OFF"
                }
            } else {
                if (cp.discount > 0) {
                    binding.titleText.text = "\u20B9 ${cp.basePrice}"
                    binding.hintText.text =
                        "${AppUtils.getDiscountPercent(cp.finalSellingPrice, cp.basePrice)}%OFF"
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.hintText.visibility = View.GONE
                }
            }
        }

        // Force-unwrapped, so launching without "purchase_data" throws here.
        val options = viewModel.coursePurchase!!.paymentOptions
        if (options.isEmpty())
            AppUtils.showToast(this, "Payment options not available!", Toast.LENGTH_SHORT)
        else {
            // Rows are added to contentLayout in the order of the options list.
            options.forEachIndexed { _, paymentOptionsModel ->
                PaymentOptionBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    null,
                    false
                ).apply {
                    // A null icon URL is passed as an empty string, so the placeholder drawable
                    // stands in.
                    Glide.with(icon.context)
                        .load(paymentOptionsModel.icon ?: "")
                        .placeholder(R.drawable.payment_option_placeholder)
                        .into(icon)
                    name.text = paymentOptionsModel.name
                    // Each row's container gets its own click action built from this activity, the
                    // row binding and that row's option.
                    PaymentOptionClickAction(this@PaymentSelectionActivity, this, paymentOptionsModel).let {
                        ViewClickBinder.bindClick(
                            container,
                            it
                        )
                    }
                    binding.contentLayout.addView(root)
                }
            }
        }


        binding.footerText.setOnClickListener {
            showAddressBottomSheet(
                v = it
            )
        }

        // Started only after paymentUtility is set and the observers above are registered.
        PaymentFlowCoroutine(this@PaymentSelectionActivity).start()

        // Updates from the address view model are handled by a PaymentStatusObserver tied to this
        // activity's lifecycle.
        addressViewModel.getUpdateAddressLiveData().let { result ->
            result.observe(this@PaymentSelectionActivity, PaymentStatusObserver(
                this@PaymentSelectionActivity
            ))
        }
        val amount = viewModel.coursePurchase
        // Sends the page-visit event; course id and title are each passed twice, and the coupon
        // flag is "yes" whenever couponCode is non-null, even if it is empty.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.PaymentPageVisited(
                viewModel.courseId,
                amount?.courseTitle,
                amount?.couponCode,
                viewModel.courseId,
                amount?.courseTitle,
                amount?.sellingPrice ?: 0,
                amount?.validity ?: 0,
                if (amount?.couponCode != null) "yes" else "no",
                amount?.finalSellingPrice ?: 0,
                AppUtils.getDiscountPercent(
                    amount?.finalSellingPrice ?: 0,
                    amount?.finalInitialPrice ?: 1
                ),
                amount?.addons ?: listOf()
            )
        )
    }


    /**
     * Builds the launch intent; every key here must match the one onCreate or the lazy properties
     * read, or the value silently falls back to its default.
     */
    object PaymentIntentFactory {
        @JvmStatic
        fun buildIntent(
            context: ComponentActivity,
            coursePurchase: CoursePurchase,
            courseId: Int,
            languageId: Int,
            paymentType: Int,
            action: Int,
            sourceScreen: String?,
            courseName: String?,
            showAddressBs: Boolean,
            crossSellId: Int?,
            offlineId: Int
        ): Intent {
            val intent = Intent(context, PaymentSelectionActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("language_id", languageId)
            intent.putExtra("action", action)
            intent.putExtra("purchase_data", coursePurchase)
            // Read back as viewModel.attemptCount, which chooses the price layout in onCreate.
            intent.putExtra("payment_type", paymentType)

            intent.putExtra("SOURCE_SCREEN", sourceScreen)
            intent.putExtra("COURSE_NAME", courseName)
            intent.putExtra("CROSS_SELL_ID", crossSellId)
            intent.putExtra("show_address_bs", showAddressBs)
            // Read back as viewModel.statusCode.
            intent.putExtra("offlineID", offlineId)
            return intent
        }
    }

}

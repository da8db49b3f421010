/*
 * Shows the result of a payment and, after a success, offers related courses as add-ons. Callers
 * build the launch Intent with createIntent, and onCreate reads those extras back. onCreate then
 * picks the success or failure layout, sends a payment analytics event and, only for a success
 * with a non-blank order ID, loads payment details through the view model. It also starts
 * collecting the view model's loading, similar-course and add-on flows. A course picked in
 * SimilarCoursesView comes back through onCourseIdSelected, goes to selectAddOnFlow, and returns
 * on viewModel.events, where a successful AddOnDetail opens AddOnDetailSheet. loadingOverlay must
 * exist before observeSessionState runs, because setLoadingOverlay does nothing while the overlay
 * is null.
 */
package com.caldanix.android.activities.ui.confirmation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.activities.ui.crosssell.customviews.SimilarCoursesView
import com.caldanix.android.app.AppController
import com.caldanix.android.models.leadsquareModels.LeadCourse
import com.caldanix.android.models.moEngage.MoEngageEvent
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AnalyticsTracker
import app.core.Resource
import app.crosssell2.AddOnDetailSheet
import com.caldanix.android.alsalor.domain.model.AddOnDetail
import app.contentui.ActivityLoadingOverlay
import app.contentui.FacebookEventTracker
import app.contentui.RemoteConfigKey
import app.contentui.FeatureFlags.remoteConfig
import app.databinding2.SimilarCoursesBinding
import rating.ui.RatingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class  PaymentConfirmation : Hilt_PaymentConfirmation(),  SimilarCoursesView.AddonApiCallback{


    /**
     * Assigned in onCreate before applyGravity or either observer reads it.
     */
    private lateinit var binding: SimilarCoursesBinding

    val viewModel: PaymentConfirmationViewModel by viewModels()

    /**
     * courseId, languageId, bookLanguage, orderId and paymentAmount keep these defaults unless the
     * launch Intent has a "paymentStatus" extra.
     */
    var courseId: Int = 0
    var languageId: Int = 0
    var bookLanguage: String? = null

    var orderId: String = ""
    var paymentAmount: Float = 0f

    /**
     * Set only inside the "paymentStatus" branch of onCreate and read by sendPaymentEvent.
     */
    lateinit var paymentStream: String

    /**
     * Read lazily from the Intent on first access, using the same keys that createIntent writes.
     */
    private val sourceScreen: String? by lazy {
        intent?.getStringExtra("SOURCE_SCREEN")
    }
    private val courseName: String? by lazy {
        intent?.getStringExtra("COURSE_NAME")
    }
    /**
     * An absent extra yields DEFAULT_VALUE (0); the type is nullable only because of the safe call
     * on intent.
     */
    private val crossSellId: Int? by lazy {
        intent?.getIntExtra("CROSS_SELL_ID", DEFAULT_VALUE)
    }
    /**
     * Stays null except on the success path with an order ID, so setLoadingOverlay does nothing on
     * other paths.
     */
    private var loadingOverlay: ActivityLoadingOverlay? = null

    /**
     * Collects the screen's state into one PaymentCStatus event, and onCreate sends it for both
     * success and failure.
     */
    private fun sendPaymentEvent() {
        val leadCourses: List<LeadCourse> = listOf(
            LeadCourse(
                courseId.toString(),
                languageId.toString()
            )
        )
        val isSuccessfulPayment = status.equals("Success", ignoreCase = true)

        // True when sourceScreen contains either cross-sell marker, for example
        // "cross_sell_purchase_list"; a null sourceScreen gives false.
        val addonPurchase = sourceScreen != null && (sourceScreen?.contains("cross_sell_pdp") == true  || sourceScreen?.contains("cross_sell_purchase") == true)
        val prefManager = AppController.getInstance().preferences
        // Requires the "orderId" extra; if it is missing, !! throws, and onCreate's try/catch
        // absorbs the failure.
        val orderId = intent.getStringExtra("orderId")!!
        val paymentStatus = status


        val courseId = courseId
        val language_id = languageId
        val payment_stream = paymentStream

        val selectedPaymentOption =
            AppController.getInstance().preferences.prefs.getString("selected_payment_option", null)
        val api_location_source = courseName
        val payment_screen_location = sourceScreen
        val cross_sell_id = crossSellId
        val flow_type = intent.getIntExtra("paymentFlowType", 0)
        // Passes the view model's items list, which onCreate filled from the "addon_list" extra.
        val isNewCourse =  viewModel.items
        val phoneNumber = prefManager.userId.toString()
        val email = prefManager.userEmail
        val beforeDiscount = paymentAmount
        val bookLang=bookLanguage

        // The arguments after orderId are positional, so their order must match the parameter
        // order of PaymentCStatus.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.PaymentCStatus(
                screenName = "payment_confirmation_screen",
                orderId = orderId,
                paymentStatus,
                courseId,
                language_id,
                payment_stream,
                selectedPaymentOption,
                addonPurchase,
                api_location_source,
                payment_screen_location,
                cross_sell_id,
                flow_type,
                isNewCourse,
                email,
                phoneNumber,
                beforeDiscount, bookLang
            )
        )
    }

    /**
     * Mirrors isLoading into the overlay; launchWhenStarted suspends collection while the activity
     * is stopped.
     */
    private fun observeSessionState() {
        lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collect { visible ->
                setLoadingOverlay(this@PaymentConfirmation, visible)
            }
        }
    }

    /**
     * Each emission of similarCourses re-runs setupCourses with the whole list, passing empty
     * strings for a missing source screen or course name.
     */
    private fun observeOrderState() {
        lifecycleScope.launchWhenStarted {
            viewModel.similarCourses.collect { courses ->
                binding.ahSimilarcourseview.setupCourses(this@PaymentConfirmation, supportFragmentManager, courses, sourceScreen ?: "", courseName ?: "", this@PaymentConfirmation)
            }
        }
        // A course picked among the similar ones is read (selectAddOnFlow) and shown in the add-on sheet.
        lifecycleScope.launchWhenStarted {
            // Only a SUCCESS resource whose data is an AddOnDetail opens the sheet; loading, error
            // and other data types are ignored.
            viewModel.events.collect { picked ->
                val detail = (picked as Resource<*>).data
                if (picked.status == Resource.Status.SUCCESS && detail is AddOnDetail) {
                    // The sheet receives the detail as its argument under LAUNCH_BOTTOM_SHEET_DATA
                    // and is shown with the tag "AddOnDetailSheet".
                    AddOnDetailSheet().apply { arguments = bundleOf(AddOnDetailSheet.LAUNCH_BOTTOM_SHEET_DATA to detail) }
                        .show(supportFragmentManager, "AddOnDetailSheet")
                }
            }
        }
    }

    companion object {



        private const val DEFAULT_VALUE = 0
        /**
         * The extra keys written here must match the keys read in onCreate and by the lazy
         * properties; addOnsList is wrapped in an ArrayList because putParcelableArrayListExtra
         * takes one.
         */
        @SuppressLint("UnsafeIntentLaunch")
        fun createIntent(
            context: Context,
            status: String,
            orderId: String,
            courseId: Int,
            paymentFlowType: Int,
            languageId: Int,
            paymentStream: String,
            sourceScreen: String?,
            courseName: String?,
            crossSellId: Int?,
            itemCount: Int,
            payment_amount: Float,
            addOnsList: List<Parcelable>,
            book_language: String?,
        ): Intent {
            return Intent(context, PaymentConfirmation::class.java).apply {
                putExtra("paymentStatus", status)
                putExtra("orderId", orderId)
                putExtra("course_id", courseId)
                putExtra("paymentFlowType", paymentFlowType)
                putExtra("language_id", languageId)
                putExtra("payment_stream", paymentStream)
                putExtra("SOURCE_SCREEN", sourceScreen)
                putParcelableArrayListExtra("addon_list", ArrayList(addOnsList))
                putExtra("COURSE_NAME", courseName)
                putExtra("CROSS_SELL_ID", crossSellId)
                putExtra("total_discount", itemCount)
                putExtra("payment_amount", payment_amount)
                putExtra("book_language",book_language)
            }

        }

        /**
         * Takes the activity as a parameter because the companion object has no instance of its
         * own; a null overlay makes both branches no-ops.
         */
        @JvmStatic
        fun setLoadingOverlay(paymentActivity: PaymentConfirmation, visible: Boolean) {
            if (visible) {
                paymentActivity.loadingOverlay?.show()
            } else {
                paymentActivity.loadingOverlay?.hide()
            }
        }
    }

    /**
     * CENTER stretches the title layout to MATCH_PARENT so its content centres in the full height;
     * any other gravity wraps the content. Layout params are reassigned so the height change is
     * applied.
     */
    private fun applyGravity(gravity: Int) {
        val layoutParams = binding.ahTitleLayout.layoutParams as ConstraintLayout.LayoutParams
        if (gravity == Gravity.CENTER) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.ahTitleLayout.gravity = gravity
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ahTitleLayout.gravity = gravity
        }
        binding.ahTitleLayout.layoutParams = layoutParams
    }



    /**
     * Set only when the "paymentStatus" extra exists, so every read outside that branch checks
     * isInitialized first.
     */
    lateinit var status: String
    /**
     * After a success, going back replaces the task with the library screen; after a failure, or
     * when status was never set, it only finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (::status.isInitialized && status.equals("Success", ignoreCase = true)) {
            openMyLibrary()

        }
        finish()
    }

    /**
     * NEW_TASK with CLEAR_TASK discards the current back stack, and COURSE_REDIRECT_ACTION is sent
     * only from this method, not from the image-view handler in onCreate.
     */
    fun openMyLibrary() {
        val id = courseId
        val id2 = languageId
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("fragTag", "My Library")
            putExtra("COURSE_ID", id)
            putExtra("LANGUAGE_ID", id2)
            putExtra("COURSE_REDIRECT_ACTION", "COURSE_REDIRECT_ACTION")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimilarCoursesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Without this extra, no launch data is read, and the failure layout is shown because
        // status stays unset.
        if (intent.hasExtra("paymentStatus")) {
            status = intent.getStringExtra("paymentStatus")!!
            courseId = intent.getIntExtra("course_id", 0)
            languageId = intent.getIntExtra("language_id", 0)
            orderId = intent.getStringExtra("orderId") ?: ""
            paymentAmount = intent.getFloatExtra("payment_amount", 0f)
            bookLanguage=intent.getStringExtra("book_language")
            intent.getIntExtra("paymentFlowType", 0)
            // payment_stream is read with !!, so it must be present whenever paymentStatus is.
            paymentStream = intent.getStringExtra("payment_stream")!!
            // On API 33 and above, the typed overload is used and older versions use the untyped
            // one; a missing list adds nothing.
            viewModel.items.addAll(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("addon_list", com.caldanix.android.models.response.AddOns::class.java) ?: emptyList()
            } else {
                intent.getParcelableArrayListExtra<com.caldanix.android.models.response.AddOns>("addon_list") ?: emptyList()
            })

            // The "total_discount" extra carries the itemCount passed to createIntent, so
            // createIntent(itemCount = 2) leaves index at 2.
            viewModel.index = intent.getIntExtra("total_discount", 0)

        }

        // The check is case-insensitive, so "SUCCESS" and "success" both take this branch.
        if (::status.isInitialized && status.equals("Success", ignoreCase = true)) {
            Glide.with(applicationContext)
                .load(R.drawable.payment_success_icon)
                .into(binding.ahImageviewSC)
            binding.itKhtextviewSC.text =
                binding.root.context.resources.getString(R.string.order_place_msg)
            // The order ID shown comes straight from the extra, not from the orderId field.
            binding.itKhtextview.text =
                binding.root.context.resources.getString(R.string.your_order_id) + " " +
                    intent.getStringExtra("orderId")
            binding.ahButton.text =
                binding.root.context.resources.getString(R.string.start_preparation)
            binding.ahButton.setOnClickListener {
                openMyLibrary()

            }
            binding.ahImageView.setOnClickListener {
                val id = courseId
                val id2 = languageId
                val intent = Intent(applicationContext, MainActivity::class.java).apply {
                    putExtra("fragTag", "My Library")
                    putExtra("COURSE_ID", id)
                    putExtra("LANGUAGE_ID", id2)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on the stack
                    // instead of rebuilding the task as openMyLibrary does.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                }
                startActivity(intent)
            }


            // Check if caution text is empty and handle visibility
            val cautionText = remoteConfig.getString(RemoteConfigKey.CAUTION_TEXT.key)
            // An empty remote-config value hides the caution line completely.
            if (cautionText.isEmpty()) {
                binding.ahTitletext.visibility = View.GONE // Hide the TextView if empty
            } else {
                binding.ahTitletext.visibility = View.VISIBLE
                // Construct the caution message
                val cautionNote = "${getString(R.string.caution_note)} ${
                    remoteConfig.getString(RemoteConfigKey.CAUTION_TEXT.key)}"
                // Apply styling to the caution note
                val spannableCaution = SpannableString(cautionNote)
                // EXCLUSIVE_INCLUSIVE means text inserted at the end of the prefix also takes the
                // gray colour.
                spannableCaution.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)),
                    0,
                    getString(R.string.caution_note).length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannableCaution.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    getString(R.string.caution_note).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableCaution.setSpan(
                    UnderlineSpan(),
                    0,
                    getString(R.string.caution_note).length,
                    0
                )

                // Update TextView with styled caution note
                binding.ahTitletext.text = spannableCaution

            }
            // Sent only on the success branch.
            FacebookEventTracker.trackEvent("Purchase")

        } else {
            Glide.with(applicationContext)
                .load(R.drawable.ic_payment_failed).into(binding.ahImageviewSC)
            binding.itKhtextviewSC.text =
                binding.root.context.resources.getString(R.string.un_successful_payment)
            binding.itKhtextview.text =
                binding.root.context.resources.getString(R.string.payment_error_method_msg)
            binding.ahButton.text =
                binding.root.context.resources.getString(R.string.retry_payment)

            // On failure, both controls finish the activity and return the user to the previous
            // screen.
            binding.ahButton.setOnClickListener {
                finish()
            }
            binding.ahImageView.setOnClickListener {
                finish()
            }
            binding.ahTitletext.visibility = View.GONE

        }

        // Runs after the layout is set up, so an exception while building the event cannot stop
        // the result from being displayed.
        try {
            sendPaymentEvent()
        } catch (e: Exception) {
            // A failed event (no "paymentStatus" extra leaves status unset) keeps the screen shown.
        }

        // orderId stays "" unless the "paymentStatus" branch ran, so isNotBlank short-circuits
        // before an unset status is read.
        if (orderId.isNotBlank() && status.equals("Success", ignoreCase = true)) {
            // The overlay is created and hidden before observeSessionState starts forwarding
            // isLoading to it.
            loadingOverlay = ActivityLoadingOverlay(this@PaymentConfirmation)
            setLoadingOverlay(this@PaymentConfirmation, false)
            observeSessionState()

            lifecycleScope.launch {
                // Passes the preferences userId as apiVersion and apiToken as authToken.
                viewModel.loadPaymentDetails(
                    apiVersion = AppController.getInstance().preferences.userId,
                    authToken = AppController.getInstance().preferences.apiToken,
                    orderId = orderId
                )
            }
            // The collectors start after the load is launched, but launchWhenStarted holds them
            // until the activity reaches STARTED.
            observeOrderState()
        } else {
            // Without order details there are no similar courses, so the list is hidden and the
            // title is centred in the freed space.
            binding.ahSimilarcourseview.visibility = View.GONE
            applyGravity(Gravity.CENTER)
        }

        // Runs for both outcomes; it waits 500 ms, then asks RatingDialogFragment to decide
        // eligibility on the main thread, and lifecycleScope cancels it if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
            RatingDialogFragment.showIfEligible(
                this@PaymentConfirmation, 
                supportFragmentManager, 
                RatingDialogFragment.RatingScreen.RatingScreenLesson, 
                AppController.getInstance().preferences
            )
        }}
    }

    /**
     * i is the add-on course picked in the similar-courses view, paired with the purchased
     * courseId; the result comes back on viewModel.events.
     */
    override fun onCourseIdSelected(i: Int) {
        viewModel.selectAddOnFlow(
            courseId = courseId,
            addOnCourseId = i
        )
    }

}

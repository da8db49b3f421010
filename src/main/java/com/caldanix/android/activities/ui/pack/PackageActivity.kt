/*
 * Runs the package purchase screen for one course. Launch extras are copied into a shared view
 * model, and a swipeable pager of packages writes the selected page into that model while the
 * screen is in the foreground. Rendering methods then rebuild the content list, EMI header, prices
 * and offer banner for the current pack. A Buy tap validates an address form only in payment mode
 * 2 and hands the fields to the view model. The purchase observer returns the coupon and a buy-now
 * flag to the caller. Pin code lookups arrive through the callback interface and fill in city and
 * state.
 */
package com.caldanix.android.activities.ui.pack

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.api2.ApiClient
import callback.ApiCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.islamkhsh.CardSliderViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.PdpStoreActivity
import com.caldanix.android.models.PinCodeSuccessModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.CouponValidate
import com.caldanix.android.models.response.CoursePackage
import com.caldanix.android.models.response.Offers
import app.utils.AppUtils
import app.contentui.FacebookEventTracker
import app.contentui.OtpTextWatcher
import app.contentui.SingleUseValue
import app.briravio.BriraVioViewModel
import app.briravio.EmiErrorHandler
import app.briravio.EmiListMapper
import app.briravio.RepoViewModelFactory
import app.core.ApiResult
import app.databinding2.HomeSectionBinding
import bindings.PackContentViewBinding
import app.emi.CouponCodeFragment
import app.emi.EmiBottomSheet
import retrofit2.Call
import retrofit2.Response
import kotlinx.coroutines.launch
import logging.AppLogger
import app.core.NetworkChecker
import app.network3.PackageApiClient
import app.core.Resource.Status as ApiStatus
import app.core.Resource
import app.extensions.onClick
import app.extensions.hide
import app.extensions.show

/**
 * Implements the API callback so that pin code lookups can show the loader and fill in the
 * address. Implements the focus listener so that only the focused address field shows an asterisk
 * in its hint.
 */
class PackageActivity : AppCompatActivity(), ApiCallback, View.OnFocusChangeListener {

    lateinit var binding: HomeSectionBinding
    /**
     * Built with a factory around a package API client, so its repository and all screen state
     * outlive configuration changes. Every render method below reads from this model rather than
     * from the activity.
     */
    val viewModel: BriraVioViewModel by viewModels {
        RepoViewModelFactory(PackageApiClient(ApiClient.getDefaultClient()))
    }

    /**
     * Set from the launch intent in getIntentData. It is handed back to the caller both on back
     * press and on a successful purchase. updatePriceAndCoupon copies its code into
     * viewModel.referralCode.
     */
    var coupon: CouponValidate? = null
    var packList: List<CoursePackage> = emptyList()
    lateinit var packPager: CardSliderViewPager

    /**
     * Only the two arguments come from the caller; the offer type, pack name, stored coupon code,
     * manual flag and course id are read from the view model at call time, so currentPack must
     * already be set.
     */
    fun trackCouponApplied(
        couponCode: String,
        couponApplied: String
    ) {
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.CouponApplied(
                "package_screen",
                couponCode,
                couponApplied,
                viewModel.offerType,
                viewModel.currentPack.packageName,
                viewModel.couponCode,
                viewModel.isManual,
                viewModel.courseId
            )
        )
    }

    /**
     * Reads the offer count and load flag of whichever pack is current in the passed activity's
     * view model. The flag is sent as the text "yes" or "no".
     */
    fun trackOfferTapped(self: PackageActivity) {
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.OfferTapped(
                "package_screen",
                self.viewModel.currentPack.packageName,
                self.viewModel.currentPack.offers.size,
                if (self.viewModel.isPackLoaded) "yes" else "no"
            )
        )
    }

    private fun trackMoEngageViewPackageAborted() {
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.ViewPackageAborted(
                "package_screen",
                viewModel.courseId
            )
        )
    }

    /**
     * Back navigation records an abort event but still reports RESULT_OK, carrying whatever coupon
     * this screen holds, which may be null.
     */
    override fun onBackPressed() {
        trackMoEngageViewPackageAborted()

        val data = Intent()
        data.putExtra("couponValidateKey", coupon)
        this.setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the layout work below, because the title check reads
        // viewModel.pageNumber, which is set from the "action" extra.
        getIntentData()

        FacebookEventTracker.trackEvent("fb_mobile_add_to_cart")

        // Inflated with no parent and then set as the content view, so the binding root becomes
        // the whole activity layout.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_package,
                null,
                false
            )
        setContentView(binding.root)

        // Setup Toolbar
        val toolbar = binding.includeSection.listeners as androidx.appcompat.widget.Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_purple_nav_back)
        // The toolbar arrow goes through onBackPressed, so it sends the same abort event and
        // result as the system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // An "action" extra of 2 switches the button text to the renew label; the default of 1
        // keeps the layout's own text.
        if (viewModel.pageNumber == 2) {
            binding.sectionTitle.text = getString(R.string.pdp_renew)
        }

        // commit() writes the reset flag synchronously before the screen goes on, unlike apply().
        AppController
            .getInstance()
            .getPreferences()
            .editor
            .apply {
                putBoolean("address_update_confirm", false)
                commit()
            }

        // The Buy button does nothing unless a pack filter id above zero is set. While a request
        // is pending it is made unclickable to block double taps. Every failure branch below, and
        // the purchase observer, makes it clickable again.
        binding.sectionTitle.onClick {
            val textToLog =
                "CourseId : ${viewModel.courseId}\nLandId : ${viewModel.categoryId}\nPackId : ${viewModel.filterType}\nPaymentType : ${viewModel.quantity}\nCouponCode : ${viewModel.referralCode}\nAction : ${viewModel.pageNumber}"
            AppLogger.Default.debug("Buy Now : $textToLog")

            if (viewModel.filterType > 0) {
                binding.sectionTitle.isClickable = false
                if (NetworkChecker.isConnected(this)) {

                    // All of these stay null for payment modes other than 2, so those purchases
                    // are sent with no address, user id or API key.
                    var userId: Int? = null
                    var userName: String? = null
                    var mobileNum: String? = null
                    var email: String? = null
                    var flatNum: String? = null
                    var area: String? = null
                    var landMark: String? = null
                    var city: String? = null
                    var state: String? = null
                    var pinCode: String? = null
                    var apiKey: String? = null

                    // The delivery address is only validated and sent for this payment mode
                    if (viewModel.paymentMode == 2) {
                        // Fields are checked in a fixed order, and only the first failure is
                        // shown; showFieldError also focuses that field. For example, a name of
                        // "Al" (2 characters) stops at the valid-name message, before the mobile
                        // number is even looked at. The landmark is never checked and may be
                        // empty.
                        binding.sliderSection.apply {
                            userName = etName.text.toString().trim()
                            mobileNum = etMobile.text.toString().trim()
                            email = etEmail.text.toString().trim()
                            flatNum = etFlatNum.text.toString().trim()
                            area = etArea.text.toString().trim()
                            landMark = etLandmark.text.toString().trim()
                            city = etCity.text.toString().trim()
                            state = etState.text.toString().trim()
                            pinCode = etPinCode.text.toString().trim()
                            if (userName.isNullOrBlank()) {
                                showFieldError(
                                    etName,
                                    root.context.resources.getString(R.string.required_name_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (userName!!.length < 3) {
                                showFieldError(
                                    etName,
                                    root.context.resources.getString(R.string.enter_valid_name_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (mobileNum.isNullOrBlank()) {
                                showFieldError(
                                    etMobile,
                                    root.context.resources.getString(R.string.mob_required_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (mobileNum!!.length != 10) {
                                showFieldError(
                                    etMobile,
                                    root.context.resources.getString(R.string.enter_valid_num_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (email.isNullOrBlank()) {
                                showFieldError(
                                    etEmail,
                                    root.context.resources.getString(R.string.email_required_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (!AppUtils.isValidEmail(email!!)) {
                                showFieldError(
                                    etEmail,
                                    root.context.resources.getString(R.string.enter_valid_email_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (pinCode.isNullOrBlank() || pinCode!!.length != 6 || etPinCode.error != null) {
                                showFieldError(
                                    etPinCode,
                                    root.context.resources.getString(R.string.enter_valid_pincode_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (flatNum.isNullOrBlank()) {
                                showFieldError(
                                    etFlatNum,
                                    root.context.resources.getString(R.string.required_address_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (flatNum!!.length < 3) {
                                showFieldError(
                                    etFlatNum,
                                    root.context.resources.getString(R.string.enter_valid_address_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (area.isNullOrBlank()) {
                                showFieldError(
                                    etArea,
                                    root.context.resources.getString(R.string.required_area_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (area!!.length < 3) {
                                showFieldError(
                                    etArea,
                                    root.context.resources.getString(R.string.enter_valid_area_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (city.isNullOrBlank()) {
                                showFieldError(
                                    etCity,
                                    root.context.resources.getString(R.string.required_city_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (city!!.length < 3) {
                                showFieldError(
                                    etCity,
                                    root.context.resources.getString(R.string.enter_valid_city_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (state.isNullOrBlank()) {
                                showFieldError(
                                    etState,
                                    root.context.resources.getString(R.string.required_state_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else if (state!!.length < 3) {
                                showFieldError(
                                    etState,
                                    root.context.resources.getString(R.string.enter_valid_state_msg)
                                )
                                binding.sectionTitle.isClickable = true
                            } else {
                                // The user id and API token are read from preferences only once
                                // every field has passed.
                                userId = AppController.getInstance().getPreferences().userId
                                apiKey = AppController.getInstance().getPreferences().apiToken
                                viewModel.purchasePack(
                                    userName,
                                    mobileNum,
                                    email,
                                    flatNum,
                                    area,
                                    landMark,
                                    city,
                                    state,
                                    pinCode,
                                    apiKey,
                                    userId
                                )

                            }
                        }
                    } else {
                        // Payment modes other than 2 skip validation and pass the still-null
                        // fields straight to the purchase call.
                        viewModel.purchasePack(
                            userName,
                            mobileNum,
                            email,
                            flatNum,
                            area,
                            landMark,
                            city,
                            state,
                            pinCode,
                            apiKey,
                            userId
                        )
                    }

                } else {
                    // When offline, no request is made and the button is freed at once so the user
                    // can retry.
                    binding.sectionTitle.isClickable = true
                    AppUtils.showToast(
                        this,
                        "Please connect to internet",
                        Toast.LENGTH_LONG
                    )
                }
            }
        }


        // Drives the button and loader from the purchase state. On success the screen closes with
        // the coupon and "buy-now" in the result. Error and any other state free the button and
        // hide the loader, while Loading locks the button and shows the loader.
        viewModel.updateAddressLiveData.observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    binding.sectionTitle.isClickable = true
                    val intent = Intent()
                    intent.putExtra("couponValidateKey", coupon)
                    intent.putExtra("viewORbuyKey", "buy-now")
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                is ApiResult.Error -> {

                    binding.sectionTitle.isClickable = true
                    binding.loadingView.hide()

                }

                is ApiResult.Loading -> {
                    binding.sectionTitle.isClickable = false
                    binding.loadingView.show()
                }

                else -> {
                    binding.sectionTitle.isClickable = true
                    binding.loadingView.hide()
                }
            }
        }

        // Every state of the view model (packages, purchase, pager, coupon, EMI, user details,
        // removed offer) is rendered by its observer.
        PackageObserveJob(this).observe()

        // All eight fields share one listener, which is why onFocusChange can clear every asterisk
        // before marking the newly focused field.
        binding.sliderSection.etName.onFocusChangeListener = this
        binding.sliderSection.etMobile.onFocusChangeListener = this
        binding.sliderSection.etState.onFocusChangeListener = this
        binding.sliderSection.etFlatNum.onFocusChangeListener = this
        binding.sliderSection.etPinCode.onFocusChangeListener = this
        binding.sliderSection.etLandmark.onFocusChangeListener = this
        binding.sliderSection.etCity.onFocusChangeListener = this
        binding.sliderSection.etArea.onFocusChangeListener = this

        // The first package load starts only after all observers and listeners are in place.
        viewModel.loadPackages(this)
    }

    /**
     * Defaults apply when an extra is missing: course and language 0, action 1, and offline id -1.
     * The coupon is cast from a Serializable extra and stays null when absent.
     */
    private fun getIntentData() {
        intent.apply {
            viewModel.courseId = getIntExtra("course_id", 0)
            viewModel.categoryId = getIntExtra("language_id", 0)
            viewModel.pageNumber = getIntExtra("action", 1)
            viewModel.offerId = getIntExtra("OFFLINE_ID", -1)
            coupon = getSerializableExtra("couponValidateKey") as CouponValidate?
        }
    }

    /**
     * Pairing registration here with unregistration in onPause means page positions are written to
     * the view model only while the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        binding.sliderPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Each page the user selects is pushed into pageLiveData, and the view model's observers react
     * to the new position from there.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.pageLiveData.value = position
        }
    }

    override fun onPause() {
        super.onPause()
        binding.sliderPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * requestFocus also fires onFocusChange, so the failing field gets the asterisk as well as the
     * error text.
     */
    private fun showFieldError(view: TextInputEditText, message: String) {
        view.error = message
        view.requestFocus()
    }

    /**
     * Each call adds another watcher to the pin code field, so calling this twice makes every edit
     * reach two watchers.
     */
    fun attachPinCodeWatcher(activity: PackageActivity) {
        activity.binding.sliderSection.etPinCode
            .addTextChangedListener(OtpTextWatcher(activity))
    }

    /**
     * On gaining focus, every asterisk is stripped from all nine hints and one is appended to the
     * focused field. For example, moving from City to State turns "City*" back into "City" and
     * "State" into "State*". Losing focus changes nothing. The focused field's layout is reached
     * through parent.parent, because a Material TextInputLayout wraps its edit text in an inner
     * frame.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.sliderSection.apply {
                (etName.parent.parent as TextInputLayout).hint = (etName.parent.parent as TextInputLayout).hint.toString().replace("*", "")
                tilMobile.hint = tilMobile.hint.toString().replace("*", "")
                tilEmail.hint = tilEmail.hint.toString().replace("*", "")
                tilFlatNum.hint = tilFlatNum.hint.toString().replace("*", "")
                tilArea.hint = tilArea.hint.toString().replace("*", "")
                tilCity.hint = tilCity.hint.toString().replace("*", "")
                tilState.hint = tilState.hint.toString().replace("*", "")
                tilPinCode.hint = tilPinCode.hint.toString().replace("*", "")
                (etLandmark.parent.parent as TextInputLayout).hint = (etLandmark.parent.parent as TextInputLayout).hint.toString().replace("*", "")
                (v?.parent?.parent as TextInputLayout).apply {
                    hint = "${hint}*"
                }
            }
        }
    }

    /**
     * A response with no body only hides the loader. A non-zero success code fills city and state
     * from the lookup and clears their errors. Zero puts the server message on the pin field,
     * which then blocks Buy, empties city and state, and logs the failure with the request id.
     */
    override fun onPinCodeResponse(
        call: Call<PinCodeSuccessModel?>,
        response: Response<PinCodeSuccessModel?>,
        requestId: Int
    ) {
        hideLoader()
        response.body()?.let { pinCodeSuccessObject ->
            if (pinCodeSuccessObject.success != 0) {
                binding.sliderSection.etCity.setText(pinCodeSuccessObject.userModel.district)
                binding.sliderSection.etState.setText(pinCodeSuccessObject.userModel.state)
                binding.sliderSection.etCity.error = null
                binding.sliderSection.etState.error = null
            } else {
                showFieldError(binding.sliderSection.etPinCode, pinCodeSuccessObject.msg)
                binding.sliderSection.etCity.setText("")
                binding.sliderSection.etState.setText("")
                AppLogger.Default.tag("PackageActivity")
                AppLogger.Default.error(Exception(response.errorBody().toString()), "userId :%s", requestId)
                AppUtils.logApiFailure(call, response)
            }
        }
    }

    /**
     * Each lookup shows the loader and records the request id through AppUtils.
     */
    override fun onRequestStarted(requestId: Int) {
        showLoader()
        AppUtils.trackRequest(this, requestId)
    }

    /**
     * A failed request only hides the loader and logs; nothing is shown to the user.
     */
    override fun onRequestFailed(requestId: Int, t: Throwable) {
        hideLoader()
        AppLogger.Default.tag("PackageActivity")
        AppLogger.Default.error(t, "userId :%s", requestId)
    }

    fun showLoader() {
        binding.loadingView.show()
    }

    /**
     * Also hides the banner section, so any lookup that ends also clears an error or empty-data
     * banner that was showing.
     */
    fun hideLoader() {
        binding.loadingView.hide()
        binding.bannerSection.rootLayout.visibility = View.GONE
    }

    /**
     * Hides the banner container and makes the banner section visible, with content chosen by
     * status. ERROR and INTERNET both offer a retry that reloads packages. SUCCESS is treated as
     * "no data", with the retry hidden. LOADING changes no content, yet the section is still made
     * visible at the end.
     */
    fun showScreenState(state: ApiStatus) {
        binding.bannerContainer.visibility = View.GONE
        when (state) {
            ApiStatus.LOADING -> {
            }

            ApiStatus.ERROR -> {
                binding.bannerSection.apply {
                    noInternetImage.background = getDrawable(R.drawable.ic_server_error)
                    noInternetTitle.text = getString(R.string.server_error_message)
                    noInternetDescription.hide()
                    retryButton.setOnClickListener {
                        viewModel.loadPackages(this@PackageActivity)
                    }
                }
            }

            ApiStatus.SUCCESS -> {
                binding.bannerSection.apply {
                    noInternetImage.background = getDrawable(R.drawable.ic_no_data)
                    noInternetTitle.text = getString(R.string.no_data_message)
                    noInternetDescription.show()
                    noInternetDescription.text = getString(R.string.no_data_description)
                    retryButton.hide()
                }
            }

            ApiStatus.INTERNET -> {
                binding.bannerSection.apply {
                    noInternetImage.background = getDrawable(R.drawable.ic_no_internet)
                    noInternetTitle.text = getString(R.string.no_internet_message)
                    noInternetDescription.show()
                    noInternetDescription.text = getString(R.string.no_internet_description)
                    retryButton.setOnClickListener {
                        viewModel.loadPackages(this@PackageActivity)
                    }
                }
            }
        }
        binding.bannerSection.rootLayout.visibility = View.VISIBLE
    }

    /**
     * The first render after a pack load turns off loading, clears isPackLoaded and resets
     * quantity to 1. Later calls skip this and keep the user's chosen quantity. A pack with no EMI
     * plans hides the header entirely.
     */
    fun setupEmiSection() {

        if (viewModel.isPackLoaded) {
            viewModel.apply {
                loadingLiveData.value = false
                isPackLoaded = false
                quantity = 1
            }
        }

        val emis = viewModel.currentPack.emi

        if (emis.isEmpty()) binding.headerLayout.visibility = View.GONE
        else {

            binding.priceText.text =
                binding.root.context.getText(R.string.emi_container_title)

            binding.headerLayout.apply {
                visibility = View.VISIBLE
                // INVISIBLE rather than GONE, so the arrow still takes its space in the header.
                binding.arrowIcon.visibility = View.INVISIBLE

                onClick {
                    // With no referral code, the EMI sheet reads the view model and plan list from
                    // static fields, which must be set before show. With a code, a loading state
                    // is posted and the repository fetches the list for this course, filter,
                    // language and code. The mapper and error handler then report back into the
                    // same view model.
                    if (viewModel.referralCode.isNullOrEmpty()) {

                        EmiBottomSheet.viewModel = viewModel
                        EmiBottomSheet.emi = emis
                        val bottomSheetFragment = EmiBottomSheet()
                        bottomSheetFragment.show(
                            supportFragmentManager,
                            bottomSheetFragment.tag
                        )
                    } else {
                        viewModel.apply {
                            emiLiveData.value =
                                SingleUseValue(Resource.loading(null))
                            repository.fetchQuizList(
                                courseId,
                                filterType.toString(),
                                categoryId,
                                referralCode!!,
                                EmiListMapper(
                                    this@PackageActivity.viewModel,
                                    emis
                                ),
                                EmiErrorHandler(
                                    this@PackageActivity.viewModel,
                                    emis
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the content list from scratch: removeAllViews stops rows from piling up when the
     * pack changes. It then refreshes the EMI header and prices for the same pack.
     */
    fun populateContentViews() {

        val currentPack = viewModel.currentPack

        binding.apply {
            footerLayout.apply {
                visibility =
                    if (currentPack.contentAvailability.isEmpty()) View.GONE
                    else View.VISIBLE
                removeAllViews()
            }

            // One inflated row per content entry, with its name and an icon that Glide loads with
            // a cross-fade.
            currentPack.contentAvailability.forEach {

                val child =
                    PackContentViewBinding.inflate(
                        LayoutInflater.from(this@PackageActivity),
                        null,
                        false
                    )
                child.name.text = it.name
                Glide
                    .with(child.icon.context)
                    .load(it.icon)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(child.icon)
                binding.footerLayout.addView(child.root)
            }

            setupEmiSection()
            updatePriceAndCoupon()
        }
    }

    /**
     * Returns early while a referral code is set, leaving prices to the coupon validation path.
     * Quantity 1 shows the selling price against the struck base price. Any other quantity shows
     * the first EMI plan's amount with the base row hidden.
     */
    fun updateOffers() {

        if (!viewModel.referralCode.isNullOrEmpty()) return

        showPrices(
            sellingPrice = if (viewModel.quantity == 1) viewModel.currentPack.sellingPrice
            else viewModel.currentPack.emi[0].emiValue.toLong(),
            basePrice = if (viewModel.quantity == 1) viewModel.currentPack.basePrice else 0L
        )

        val offers = viewModel.currentPack.offers
        // Only offers that match the current quantity are counted and handed to the coupon sheet.
        // For example, 3 matching offers read "3 Offers Available" and one reads "1 Offer
        // Available". With none, the whole offer row is hidden.
        val filteredOffers = filterOffers(viewModel.quantity, offers)
        if (filteredOffers.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
        } else {
            var offerText = ""
            if (filteredOffers.size == 1) {
                offerText = "1 Offer Available"
            } else {
                offerText = "${filteredOffers.size} Offers Available"
            }
            // Resets the status, discount and close views first; the close icon and timer text are
            // turned back on at the end of this block.
            hideOfferViews()
            binding.apply {
                infoIcon.apply {
                    Glide
                        .with(context)
                        .load(R.drawable.ic_offer_available)
                        .into(this)
                }
                timerText.text = getString(R.string.offer_desc_initial_text)
                countText.text = offerText
                contentLayout.apply {
                    onClick {
                        // The coupon sheet reads its offers from a static field, so the field is
                        // assigned before the sheet is shown.
                        CouponCodeFragment.offers = filteredOffers
                        CouponCodeFragment().also {
                            it.show(supportFragmentManager, it.tag)
                        }

                        trackOfferTapped(this@PackageActivity)
                    }
                    visibility = View.VISIBLE
                }

                closeIcon.visibility = View.VISIBLE
                timerText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A coupon from the launch intent overrides referralCode on every call. With no code, the
     * plain prices are shown; otherwise the code is sent for validation. updateOffers then runs,
     * and it returns at once when a code is set.
     */
    fun updatePriceAndCoupon() {

        coupon?.let {
            viewModel.referralCode = it.couponCode
        }

        if (viewModel.referralCode.isNullOrEmpty()) {
            showPrices(
                sellingPrice = if (viewModel.quantity == 1) viewModel.currentPack.sellingPrice
                else viewModel.currentPack.emi[0].emiValue.toLong(),
                basePrice = if (viewModel.quantity == 1) viewModel.currentPack.basePrice else 0L
            )
        } else {

            viewModel.validateCoupon(
                viewModel.referralCode ?: "",
                viewModel.isManual,
                viewModel.offerType
            )
        }

        updateOffers()
    }

    /**
     * timerText is made INVISIBLE rather than GONE so that its space is kept, while the other
     * offer views collapse.
     */
    fun hideOfferViews() {
        binding.apply {
            statusText.visibility = View.GONE
            timerText.visibility = View.INVISIBLE
            discountText.visibility = View.GONE
            statusText.visibility = View.GONE
            closeIcon.visibility = View.GONE
        }
    }


    /**
     * A base price of 0 hides the comparison row, which is how the EMI and quantity cases drop the
     * struck price. For example, a selling price of 1500 against a base of 2000 shows "₹ 1500", a
     * struck "₹ 2000" and the percentage returned by AppUtils.getDiscountPercent. The strike flag
     * is OR'd in and never cleared from titleText.
     */
    fun showPrices(sellingPrice: Long, basePrice: Long) {
        binding.apply {
            labelText.text = "₹ $sellingPrice"
            filterLayout.visibility = if (basePrice == 0L) View.GONE else View.VISIBLE
            if (basePrice != 0L) {
                val savings = AppUtils.getDiscountPercent(sellingPrice, basePrice)
                subtitleText.text = "${savings}%OFF"
                titleText.text = "₹ $basePrice"

                titleText.paintFlags = titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

        }
    }

    companion object {

        /**
         * Keeps offers whose couponActive is 0, which matches any quantity, or equals the given
         * quantity. For quantity 1 and offers with couponActive 0, 1 and 2, the first two are
         * kept. The result is always a new list, and it is empty for an empty input.
         */
        fun filterOffers(quantity: Int, pack: List<Offers>): ArrayList<Offers> {
            val filteredOffers = ArrayList<Offers>()
            for (offer in pack) {
                if (offer.couponActive == 0 || offer.couponActive == quantity) {
                    filteredOffers.add(offer)
                }
            }
            return filteredOffers
        }

        /**
         * The ids, from and fromDeepLink are sent as Strings and action as an Int, as PdpStoreActivity
         * reads them (and the more-options sheet's Buy now sends them).
         */
        private fun buildPdpIntent(
            context: Context,
            courseId: Int,
            langId: Int,
            action: Int
        ) = Intent(context, PdpStoreActivity::class.java).run {
            // These route, background mode and engine-lifetime extras are the keys Flutter's
            // embedding activity reads to open the store detail route over an opaque background.
            // They also tie the engine's lifetime to the activity.
            putExtra("route", "/storePdpView")
            putExtra(
                "background_mode",
                "opaque"
            )
            putExtra("destroy_engine_with_activity", true)
            putExtra("from", "1")
            putExtra("fromDeepLink", "1")
            putExtra("courseId", courseId.toString())
            putExtra("action", action)
            putExtra("languageId", langId.toString())
            // run returns its last expression, so the function's value is the filled-in Intent
            // itself.
            this
        }

        /**
         * The public entry point that callers use to get the store detail intent. It simply
         * forwards to the private builder.
         */
        fun createIntent(context: Activity, courseId: Int, langId: Int, action: Int): Intent =
            buildPdpIntent(context, courseId, langId, action)
    }
}

package com.caldanix.android.onboarding.ui.login.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.contentui.EventObserver
import app.contentui.SingleUseValue
import app.core.Resource
import verify.otp.callbacks.OnboardingDataEitherCallback
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto.Slide
import com.caldanix.android.onboarding.ui.login.adapter.OnboardingFragmentPagerAdapter
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import databinding.FragmentOnboardingBinding
import listener.LoginListener
import logging.AppLogger
import onboarding.login.OnboardingFragmentBase
import onboarding.login.OnboardingPageListener
import onboarding.login.TncClickSpan
import app.utils.SnackbarUtils
import usecase.UseCase

class OnboardingFragment : OnboardingFragmentBase() {
    companion object {
        private const val INITIAL_INDEX = 0
    }

    private val viewModel by activityViewModels<OnboardingViewModel>()
    lateinit var binding: FragmentOnboardingBinding
    private var listener: LoginListener? = null
    private  val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val navController by lazy {
        val host: NavHostFragment = requireActivity()
            .supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController
    }

    private var slideNo = 0
    private var maxlen = 0
    private var lastClickTime: Long = 0
    private val hintRequestCode = 1
    private var duration: Long =  (5 * 1000).toLong() // 5 sec



    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disables itself before delegating, so the activity's back handling skips this
            // callback instead of calling it again.
            isEnabled = false
            activity?.onBackPressed()
        }
    }

    private val focusTask = Runnable {
        binding.inputMobile.requestFocus()
        binding.inputMobile.showSoftInput()
    }

    private var slides: ArrayList<Slide>? = null
    private var slidesLoaded = false
    /**
     * Advances the pager one page every duration (5000 ms) and wraps to 0 at the adapter count.
     * With 3 pages the order is 0, 1, 2, 0. The task reposts itself, so it runs until removed from
     * mainHandler.
     */
    private val loopTask = Runnable {
        maxlen = binding.viewPager.adapter?.count ?: 0
        slideNo += 1
        if (slideNo >= maxlen) {
            binding.viewPager.setCurrentItem(0);
            slideNo = 0;
        } else {
            binding.viewPager.setCurrentItem(slideNo);
        }
        getMainHandler().postDelayed(this.loopTask, duration);
    }


    fun getMainHandler() : Handler{
        return mainHandler
    }

    private val hintResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val data = result.data
            if (null != data && result.resultCode == Activity.RESULT_OK) {
                val phoneNumber: String? =
                    data.getStringExtra("phone_number_hint_result")
                if (!phoneNumber.isNullOrEmpty() && phoneNumber.length >= 4) {
                    AppLogger.instance.log("mobile got  --> %s and substring mobile %s", phoneNumber, phoneNumber.substring(3))
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestAccept("login_screen", phoneNumber))
                    // Drops the first three characters of the hint. A 13-character hint leaves 10
                    // digits and fills the field; any other length shows the snackbar instead.
                    val mobile = phoneNumber.substring(3)
                    if(mobile.length == 10){
                        binding.inputMobile.setText(mobile)
                        binding.inputMobile.setSelection(mobile.length)
                    }else{
                        SnackbarUtils.show(
                            binding.root,
                            "Please select 10 digit mobile number"
                        )
                    }
                }
            } else {
                AppLogger.instance.log("user selected none of the phone numbers")
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestReject)
                binding.inputMobile.requestFocus()
                handler.removeCallbacks(focusTask)
                handler.postDelayed(focusTask, 200)
            }
        }

    override fun onAttach(context: Context) {
        // listener stays null if the host does not implement LoginListener. Every listener call
        // below is then skipped.
        if (context is LoginListener) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingBinding.inflate(inflater)
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        // Places the cursor after any text already in the field.
        binding.inputMobile.setSelection(binding.inputMobile.text.toString().length)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding.inputMobile.text.toString().isNotEmpty()) {
            binding.viewFooter.visibility = View.GONE
        } else {
            binding.viewFooter.visibility = View.VISIBLE
        }

        viewModel.onboardingDataResultExposed.observe(
            viewLifecycleOwner,
            EventObserver(::onboardingDataResultHandle)
        )
        viewModel.resendOtpResult.observe(
            viewLifecycleOwner,
            EventObserver(::resendOtpResultHandle)
        )
        viewModel.loginResultExposed.observe(
            viewLifecycleOwner,
            EventObserver(::loginResultHandle)
        )
        val sourceString: String = resources.getString(R.string.tv_content_policy)
        val spannableStringBuilder = SpannableString(sourceString)
        // These offsets index into the tv_content_policy string: both spans cover characters 33 to
        // 52. If that text changes, they must be moved with it, and setSpan throws if the string
        // is shorter than 53 characters.
        val term_cond_start = 33
        val term_cond_end = 53
        spannableStringBuilder.setSpan(
            TncClickSpan(
                this
            ),
            term_cond_start,
            term_cond_end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.pale_blue
                )
            ), term_cond_start, term_cond_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textSignOrLogin.text = spannableStringBuilder
        binding.textSignOrLogin.movementMethod = LinkMovementMethod.getInstance()
        val initialSlides = arrayListOf<Slide>()
        binding.viewPager.adapter =
            OnboardingFragmentPagerAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(OnboardingPageListener(this))
        // initialSlides is always empty here, so the pager group starts hidden and the back image
        // shown until populateSlides swaps them.
        if (initialSlides.isEmpty()) {
            binding.groupViewPager.visibility = View.GONE
            binding.imageBack.visibility = View.VISIBLE
        } else {
            binding.groupViewPager.visibility = View.VISIBLE
            binding.imageBack.visibility = View.GONE
        }
        binding.headerBinding.backButton.setOnClickListener {
            slideNo = 0
            maxlen = 0
            navController.popBackStack()
        }
        viewModel.pageIndex = 1
        val clickListener =
            View.OnClickListener {
                when (it) {
                    binding.button, binding.inputMobile, binding.viewFooter -> {
                        // A stateful background on mobileLayout makes the click only show the
                        // title, without the error stroke, and skips the OTP request.
                        if (true == binding.mobileLayout.background?.isStateful) {
                            showError("",false)
                            return@OnClickListener
                        }
                        // An OTP is requested only when a LoginListener host accepts the number.
                        // With no listener nothing is sent.
                        if (listener?.isMobileNumberValidated(
                                getEnteredMobileNumber()
                            ) == true
                        ) {
                            viewModel.resendOtp(
                                getEnteredMobileNumber()
                            ) }
                    }
                }
            }
        binding.button.setOnClickListener(clickListener)
        binding.inputMobile.setOnClickListener(clickListener)
        binding.viewFooter.setOnClickListener(clickListener)

        if (!slidesLoaded) {
            // The fetch starts once the view reaches STARTED. Loading is posted first so observers
            // see it before the result.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.onboardingDataResult.postValue(SingleUseValue(Resource.loading()))
                viewModel.getOnboardingDataUseCase(
                    UseCase.None(),
                    viewModel.viewModelScope,
                    OnboardingDataEitherCallback(viewModel)
                )
            }
        }

        binding.inputMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Error state clears only on non-empty text. Erasing the field keeps any shown
                // error.
                if (!s.isNullOrEmpty()) {
                    clearErrorState()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun showError(message: String, addErrorState: Boolean=true) {
        if(addErrorState)
            binding.mobileLayout.setBackgroundResource(R.drawable.dr_edit_box_error_stroke)
        binding.textTitle.text = message
        binding.textTitle.visibility = View.VISIBLE
    }
    fun clearErrorState() {
        binding.mobileLayout.setBackgroundResource(R.drawable.dr_edit_box_orange_stroke)
        binding.textTitle.text = ""
        binding.textTitle.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        try {
            if (slidesLoaded) {
                populateSlides()
            }
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        try {
            // Stops the slide loop while not visible. onResume restarts it through populateSlides,
            // but only once slides have loaded.
            getMainHandler().removeCallbacks(loopTask);
        } catch (_: Exception) {
        }

        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun populateSlides() {
        slides?.let { list ->
            val adapter = binding.viewPager.adapter as OnboardingFragmentPagerAdapter
            adapter.slides.clear()
            adapter.slides.addAll(list)
            adapter.notifyDataSetChanged()
            binding.groupViewPager.visibility = View.VISIBLE
            binding.imageBack.visibility = View.GONE
            binding.viewPager.currentItem = 0
            try {
                // Removes any pending loop first, so repeated calls keep a single self-reposting
                // chain instead of stacking several.
                getMainHandler().removeCallbacks(loopTask);
            } catch (_: Exception) {
            }
            getMainHandler().postDelayed(this.loopTask, duration);
            // Once set, onViewCreated skips the fetch and onResume rebuilds the pager from the
            // cached slides.
            slidesLoaded = true
        }
    }

    private fun onboardingDataResultHandle(res: Resource<OnboardingDataDto>) {
        when (res.status) {
            SUCCESS -> {
                // The safe cast yields null unless slides is an ArrayList, and populateSlides then
                // does nothing.
                slides = res.data?.slides as?  ArrayList<Slide>;
                populateSlides()
            }
            ERROR -> {
            }
            LOADING -> {
            }
            NONE -> {
            }
        }
    }

    private fun resendOtpResultHandle(res: Resource<CommonResponseDto>) {
        when (res.status) {
            SUCCESS -> {
                processResendOtpSuccess(res.data)
            }
            ERROR -> {
                processResendOtpError(res.errorResponse)
            }
            LOADING -> {
                toggleLoader(true)
                clearErrorState()
            }
            NONE -> {
            }
        }
    }
    private fun loginResultHandle(res: Resource<OnboardingLoginDto>) {
        when (res.status) {
            SUCCESS -> {
                processLoginSuccess(res.data)
                listener?.processLoginResponse(res)
            }
            ERROR -> {
                listener?.processLoginResponse(res)
                whatsappOnForResponse(res.message)
                // The listener and WhatsApp handling run even in the background. Loader and inline
                // error changes only happen while resumed.
                if(!isResumed) return
                toggleLoader(false)
                showError(serverErrorFormat(res.errorResponse))
            }
            LOADING -> {
                toggleLoader(true)
                clearErrorState()
            }
            NONE -> {
            }
        }
    }

    private fun processResendOtpError(error: ApiErrorResponseDto?) {
        toggleLoader(false)
        // Without isPermissionDeniedOne the error is shown inline. Otherwise it goes into a
        // dialog.
        if (!isPermissionDeniedOne) {
            showError(serverErrorFormat(error))
        } else {
            val sb = StringBuilder()
            val errList = error?.errors
            if (!errList.isNullOrEmpty()) {
                val iter: Iterator<ApiErrorDto> = errList.iterator()
                var i = 0
                // Takes the msg of the first entry whose error mentions phone_no or global. The
                // loop ends at that entry or at the end of the list.
                while (true) {
                    i++
                    val errorDto: ApiErrorDto = iter.next()
                    if (errorDto != null) {
                        if (errorDto.error.toString().contains("phone_no")) {
                            if (i > 1) {
                                sb.append('\n')
                            }
                            sb.append(errorDto.msg)
                            break
                        } else if (errorDto.error.toString().contains("global")) {
                            sb.append(errorDto.msg)
                            break
                        }
                    }
                    if (iter.hasNext()) {
                        continue
                    } else {
                        break
                    }
                }
            }
            val np2 = error?.errors
            val errorMessage: String =
                error?.message ?: getString(R.string.err_msg_verify_number)
            // If the first error is register or contactnumber, the title is the server message or
            // the fallback string. Otherwise it is the collected text, which may be empty.
            val title: String? = when (np2?.get(0)?.error) {
                "register" -> errorMessage
                "contactnumber" -> errorMessage
                else -> sb.toString()
            }
            DialogUtils.showErrorDialog(
                requireActivity(),
                getString(R.string.label_oops),
                title ?: getString(R.string.err_msg_verify_number)
            )
        }
        error?.message?.let {
            whatsappOnForResponse(it)
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.ValidateMobileNumberError(it))
        }
    }

    private fun processResendOtpSuccess(entity: CommonResponseDto?) {
        listener?.let {
          // Navigation to the OTP page waits 1000 ms after success, and only happens when a
          // listener is attached.
          binding.root.postDelayed({ it.navigateToOtpPage(getEnteredMobileNumber())},1000)
        }
        if (entity?.message != null) {
            AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.ValidateMobileNumberSuccess(entity.message))
        }

    }

    private fun processLoginSuccess(entity: OnboardingLoginDto?) {
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.ValidateMobileNumberSuccess(entity?.message ?: ""))
    }


    fun toggleLoader(loading: Boolean) = with(binding) {
        if (loading) {
            loadingDialog.show()
        } else {
            loadingDialog.stopHide()
        }
    }

}

/*
 * Runs the mobile-number login screen: it checks a 10-character number before asking the view
 * model for an OTP, links a fixed range of a terms string, and shows a pager of onboarding slides
 * that moves forward on a timer. The view model's three result streams are observed through
 * handler objects that are each given this fragment. Slides are fetched through the use case only
 * while slidesLoaded is false. populateSlides copies the slides field into the pager adapter and
 * starts loopTask on the main handler; onStop removes that task and onResume repopulates once
 * slides have loaded.
 */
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
import app.databinding2.OnboardingLoginBinding
import login.LoginListener
import logging.AppLogger
import onboarding.login.OnboardingFragmentBase
import onboarding.login.OnboardingPageListener
import onboarding.login.TncClickSpan
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import app.content.util.ViewUtils
import app.utils.AppUtils
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import onboarding.login.OnboardingDataHandler
import onboarding.login.OtpResultHandler
import onboarding.login.LoginResultHandler
import app.utils.SnackbarUtils
import usecase.UseCase

/**
 * Needs binding to be inflated in onCreateView before any view callback, runnable or handler
 * object touches it.
 */
class OnboardingFragment : OnboardingFragmentBase() {
    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to the host activity, so its state and results are shared with the activity's other
     * fragments and outlive this fragment's view.
     */
    val viewModel by activityViewModels<OnboardingViewModel>()
    /**
     * Assigned in onCreateView; loopTask and focusTask read it, so they must not run before that.
     */
    lateinit var binding: OnboardingLoginBinding
    /**
     * Set only when the attaching context implements LoginListener, otherwise it stays null.
     */
    var listener: LoginListener? = null
    /** The login flag sent with the OTP request, as LoginFragment sends it. */
    val requestSource = 1
    /**
     * Renames the generated getter so its JVM name does not collide with the explicit
     * getMainHandler() below.
     */
    @get:JvmName("mainHandlerValue")
    private  val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A separate main-thread handler used only for focusTask.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * A Lazy object rather than a delegate, so callers read navController.value; the first read
     * casts nav_host_fragment to NavHostFragment and throws if the cast fails.
     */
    val navController = lazy {
        val host: NavHostFragment = requireActivity()
            .supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController
    }

    /**
     * Index of the slide last shown by loopTask; maxlen is refreshed from the adapter's count on
     * each tick.
     */
    var slideNo = 0
    private var maxlen = 0
    var lastClickTime: Long = 0
    private val hintRequestCode = 1
    /**
     * Delay between automatic slide changes, 5000 ms.
     */
    var duration: Long =  (5 * 1000).toLong() // 5 sec



    /**
     * Turns itself off before forwarding, so the activity's own back handling runs instead of
     * landing back in this callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            activity?.onBackPressed()
        }
    }

    /**
     * Focuses the number field and asks the input method manager to open the keyboard; the hint
     * launcher posts it 200 ms after a rejected suggestion.
     */
    private val focusTask = Runnable {
        binding.inputMobile.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.inputMobile, 0)
    }

    /**
     * Public and read only by populateSlides; while null, populateSlides does nothing.
     */
    var slides: ArrayList<Slide>? = null
    /**
     * Becomes true only inside populateSlides; since the fragment outlives its view, a recreated
     * view skips the fetch and onResume repopulates instead.
     */
    private var slidesLoaded = false
    /**
     * Advances one page and wraps: with 3 pages and slideNo 2, slideNo becomes 3, which is >= 3,
     * so page 0 is shown and slideNo resets to 0. It then reposts itself, so it repeats until
     * removed.
     */
    val loopTask: Runnable = Runnable {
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


    /**
     * Shared by loopTask, onStop and populateSlides, so they all post to and remove from one
     * queue.
     */
    fun getMainHandler() : Handler{
        return mainHandler
    }

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires.
     */
    private val hintResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val data = result.data
            // A missing intent or a non-OK result code both count as the user declining the
            // suggestion.
            if (null != data && result.resultCode == Activity.RESULT_OK) {
                val phoneNumber: String? =
                    data.getStringExtra("phone_number_hint_result")
                // The first three characters are dropped; a 13-character hint leaves 10 characters
                // and fills the field, while any other resulting length shows a snackbar instead.
                if (!phoneNumber.isNullOrEmpty() && phoneNumber.length >= 4) {
                    AppLogger.log("mobile got  --> %s and substring mobile %s", phoneNumber, phoneNumber.substring(3))
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestAccept("login_screen", phoneNumber))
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
                AppLogger.log("user selected none of the phone numbers")
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SuggestReject)
                binding.inputMobile.requestFocus()
                // Removing before posting leaves at most one pending focusTask when suggestions
                // are rejected repeatedly.
                handler.removeCallbacks(focusTask)
                handler.postDelayed(focusTask, 200)
            }
        }

    override fun onAttach(context: Context) {
        if (context is LoginListener) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingLoginBinding.inflate(inflater)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        // Puts the cursor after any text the field already holds.
        binding.inputMobile.setSelection(binding.inputMobile.text.toString().length)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The footer stays hidden while the field already has text.
        if (binding.inputMobile.text.toString().isNotEmpty()) {
            binding.viewFooter.visibility = View.GONE
        } else {
            binding.viewFooter.visibility = View.VISIBLE
        }

        // Bound to viewLifecycleOwner, so results only reach this view while it exists.
        viewModel.onboardingDataResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<OnboardingDataDto>>(OnboardingDataHandler(this))
        )
        viewModel.loginResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<LoginSuccessDto>>(OtpResultHandler(this))
        )
        // The phone sign-in's reply (new_user_login_truecaller).
        viewModel.trueCallerLoginResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<LoginSuccessDto>>(LoginResultHandler(this))
        )
        // The span covers characters 33 to 53 of the resource string; if the string is shorter
        // than 53 characters, setSpan throws IndexOutOfBoundsException.
        val sourceString: String = resources.getString(R.string.tv_content_policy)
        val spannableStringBuilder = SpannableString(sourceString)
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
        // LinkMovementMethod is what routes taps to TncClickSpan; without it the span would only
        // be coloured.
        binding.textSignOrLogin.movementMethod = LinkMovementMethod.getInstance()
        // Always empty here, so the pager group starts hidden with imageBack shown until
        // populateSlides swaps them.
        val initialSlides = arrayListOf<Slide>()
        binding.viewPager.adapter =
            OnboardingFragmentPagerAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(OnboardingPageListener(this))
        if (initialSlides.isEmpty()) {
            binding.groupViewPager.visibility = View.GONE
            binding.imageBack.visibility = View.VISIBLE
        } else {
            binding.groupViewPager.visibility = View.VISIBLE
            binding.imageBack.visibility = View.GONE
        }
        // Resets the slide counters so a later loop starts from the first page.
        binding.headerBinding.backArrow.setOnClickListener {
            slideNo = 0
            maxlen = 0
            navController.value.popBackStack()
        }
        viewModel.pageIndex = 1
        // Shared by three views but acts only when the clicked view's id is btn_getOtp.
        val clickListener =
            View.OnClickListener {
                if (it.id == R.id.btn_getOtp) {
                    // Characters up to and including space are trimmed from both ends; only the
                    // length is checked before the OTP request.
                    val mobileNumber = binding.inputMobile.text!!.toString().trim { c -> c <= ' ' }
                    // For example, a 9-character entry shows the error, adds the red border and
                    // returns without a request.
                    if (TextUtils.isEmpty(mobileNumber) || mobileNumber.length != 10) {
                        showError("Please enter 10 digit mobile number.", true)
                        return@OnClickListener
                    }
                    viewModel.sendLoginOtp(requestSource, mobileNumber, AppUtils.getDeviceId(requireContext()))
                }
            }
        binding.button.setOnClickListener(clickListener)
        binding.inputMobile.setOnClickListener(clickListener)
        binding.viewFooter.setOnClickListener(clickListener)

        // The loading state is posted first, then the use case runs in viewModelScope, so the
        // request is not tied to this view's lifecycle.
        if (!slidesLoaded) {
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

            // The error clears only when the field holds text; deleting everything keeps the
            // current state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    clearErrorState()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * With addErrorState false, only the message is shown and the border is left as it is.
     */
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

    /**
     * Restarts the slide loop that onStop removed; exceptions from repopulating are swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (slidesLoaded) {
                populateSlides()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Removing loopTask stops the pager changing pages while the screen is not visible.
     */
    override fun onStop() {
        try {
            getMainHandler().removeCallbacks(loopTask);
        } catch (_: Exception) {
        }

        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces the adapter's list with the slides field, returns to page 0 and removes any pending
     * tick before posting a new one, so only one loop chain runs.
     */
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
                getMainHandler().removeCallbacks(loopTask);
            } catch (_: Exception) {
            }
            getMainHandler().postDelayed(this.loopTask, duration);
            slidesLoaded = true
        }
    }

    /**
     * Shows or hides the binding's loadingDialog.
     */
    fun toggleLoader(loading: Boolean) = with(binding) {
        if (loading) {
            loadingDialog.show()
        } else {
            loadingDialog.hide()
        }
    }

}

/*
 * Runs the OTP verification screen: it shows the number the code was sent to, counts down before a
 * resend is allowed, and submits the entered code through the activity-scoped OnboardingViewModel.
 * Clicks on every interactive view go through onOtpScreenClick, which throttles them and branches
 * by view id into submit, edit number, resend, email delivery or support. Results come back as
 * events on the view model's LiveData and go to handler objects built around this fragment, so
 * those handlers rely on its public members such as binding, timer, enableResend and setLoading.
 * The SMS receiver is registered when the view is created and on each resend, and onDestroyView
 * unregisters it and cancels the timer.
 */
package com.caldanix.android.onboarding.ui.login.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.OnboardingViewModel
import app.analytics.AnalyticsTracker
import app.content.util.ViewUtils
import app.contentui.FeatureFlags
import app.contentui.SingleUseValue
import app.core.Resource
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.data.dto.login.SmsOtpData
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import loginusecase.LoginUserUseCase
import loginusecase.ResendOtpUseCase
import verify.otp.callbacks.ProfileEitherCallback
import verify.otp.callbacks.SettingsEitherCallback
import app.utils.AppUtils
import app.contentui.EventObserver
import app.databinding2.OtpBindingBase
import login.LoginListener
import onboarding.login.EnterOtpFragmentArgs
import onboarding.login.EnterOtpFragmentBase
import onboarding.login.EnterOtpStateHandler
import onboarding.login.OtpListener
import onboarding.login.OtpLoginResultHandler
import onboarding.login.OtpStateHandler
import onboarding.login.OtpTimerStateHandler
import onboarding.login.ResendOtpTimer
import onboarding.login.SmsOtpReceivedHandler

class EnterOtpFragment : EnterOtpFragmentBase() {


    /**
     * Scoped to the activity, so it is shared with the other fragments of the hosting activity
     * instead of being created per fragment.
     */
    val viewModel: OnboardingViewModel by activityViewModels()

    val args: EnterOtpFragmentArgs by navArgs()

    lateinit var binding: OtpBindingBase
    /**
     * Sent with the back-button analytics event; it becomes "yes" once submit or resend has been
     * tapped on this screen and otherwise stays "no".
     */
    var screenSource = "no"
    var listener: LoginListener? = null
    /**
     * Counts OTP sends for analytics: it starts at 1 and each resend tap raises it before the
     * event is tracked, so the first resend reports 2.
     */
    var otpFlowType = 1
    /**
     * Kept as a field, so it outlives view recreation: when true in onViewCreated, the freshly
     * started timer is cancelled and resend is enabled at once. A resend tap sets it back to
     * false.
     */
    var otpTimerFinished = false

    /**
     * Elapsed-realtime value of the last accepted click, read by the one-second throttle in
     * onOtpScreenClick.
     */
    var lastTickTime = 0L
    /**
     * Action 1 is the login path everywhere in this fragment; any other action is reported as
     * sign-up. Lazy, so args are read only on first use.
     */
    val screenNameLazy = lazy {
        if (args.userData.action == 1) "login_screen" else "signup_screen"
    }

    /**
     * Lazy because the activity's fragment manager is needed; it must be read only while the
     * fragment is attached.
     */
    val navController = lazy {
        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * The host is kept as listener only if it implements LoginListener; otherwise listener stays
     * null and every SMS receiver and support call is skipped.
     */
    override fun onAttach(context: Context) {
        if (context is LoginListener) listener = context
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtpBindingBase.inflate(inflater)
        /*Disabling Resend text until time elapse*/
        binding.otpTimer.isEnabled = false
        return binding.root
    }

    var timer: CountDownTimer? = null

    val otpLength = 3
    /**
     * Undoes what onViewCreated set up, the SMS receiver and the countdown, and hides the loading
     * overlay so it is not left showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener?.unregisterSmsReceiver()
        timer?.cancel()
        setLoading(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One dispatcher handles the clicks of all these views
        val clickDispatcher = View.OnClickListener { onOtpScreenClick(it) }
        binding.ivEdit.setOnClickListener(clickDispatcher)
        binding.otpTimer.setOnClickListener(clickDispatcher)
        binding.tvClickHere.setOnClickListener(clickDispatcher)
        binding.tvReceiveOtpEmail.setOnClickListener(clickDispatcher)
        binding.supportMail.setOnClickListener(clickDispatcher)
        binding.btnGetOtp.setOnClickListener(clickDispatcher)
        binding.otpView.setOtpListener(
            OtpListener(
                this@EnterOtpFragment
            )
        )
        // Marks this as onboarding page 2; the login screen sets 1.
        viewModel.pageIndex = 2

        // Each result LiveData is observed with viewLifecycleOwner, so observers are removed when
        // the view is destroyed, and each event goes through an EventObserver to a handler that
        // receives this fragment.
        viewModel.verifyOtpResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<VerifyOtpResponseDto>>(OtpStateHandler(this))
        )

        viewModel.trueCallerLoginResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<LoginSuccessDto>>(OtpTimerStateHandler(this))
        )

        viewModel.otpLoginResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<LoginSuccessDto>>(OtpLoginResultHandler(this))
        )

        viewModel.smsOtpResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Resource<SmsOtpData>>(SmsOtpReceivedHandler(this))
        )

        viewModel.resendLoginResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver(EnterOtpStateHandler(this))
        )



        // Registered here and again on every resend tap; onDestroyView unregisters it.
        listener?.registerSmsReceiver()
        binding.onboardingHeader.apply {
            backArrow.setOnClickListener(
               View.OnClickListener {
                   // The timer is cancelled before leaving so no further tick runs after the back
                   // navigation.
                   AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.BackButtonClicked(screenNameLazy.value, screenSource))
                   timer?.cancel()
                   activity?.onBackPressed()
               }
            )
            toolbarTitle.text = getString(R.string.otp_verification)
        }

        // Only the login path shows the email delivery option and support mail link.
        if (args.userData.action == 1) {
            binding.btnGetOtp.text = getText(R.string.login)
            binding.tvReceiveOtpEmail.visibility = View.VISIBLE
            binding.supportMail.visibility = View.VISIBLE
            val formatString = getString(R.string.receive_otp_on_email)
            try {
                val spannable = SpannableString(getString(R.string.receive_otp_on_email))
                val keyword = getString(R.string.email_label)
                // If the keyword is absent, indexOf gives -1, setSpan throws, and the catch shows
                // the plain text instead. For a text whose keyword starts at index 15 and is 5
                // characters long, characters 15 to 19 are coloured.
                val start = formatString.indexOf(keyword)
                val end = start + keyword.length
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorBlueBg)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvReceiveOtpEmail.text = spannable
            } catch (e: Exception) {
                binding.tvReceiveOtpEmail.text = formatString
            }
        } else {
            binding.btnGetOtp.text = getText(R.string.btn_continue)
        }

        // The number from the arguments is shown after a fixed +91 prefix.
        binding.tvOtpSentTo.text = "OTP sent to +91-${args.userData.mobileNumber}"

        // CountDownTimer.start returns the timer itself, which is kept so the back arrow,
        // onDestroyView and the check below can cancel it.
        timer = ResendOtpTimer(this).start()

        if (otpTimerFinished) {
            timer?.cancel()
            enableResend()
        }

    }


    /**
     * The login path (action 1) sends the code with the stored user id plus device id and details;
     * any other action only verifies the code against the user id. Both read otp with !!, so
     * callers must have checked that it is non-null, as the submit branch does.
     */
    fun submitOtp() {
        if (args.userData.action == 1) {
            viewModel.getLoginWithOtpResult(
                AppController.getInstance().getPreferences().getUserId(),
                binding.otpView.otp!!,
                AppUtils.getDeviceId(activity?.applicationContext),
                AppUtils.getDeviceDetailsToString(requireContext())
            )
        } else {
            viewModel.getVerifyOtpResult(
                AppController.getInstance().getPreferences().getUserId(),
                binding.otpView.otp!!
            )
        }

    }

    /** Clicks on this screen's views; one within a second of the last accepted click is ignored. */
    fun onOtpScreenClick(view: View) {
        // elapsedRealtime does not change with the wall clock; a click 999 ms after the last
        // accepted one is dropped, one at 1000 ms passes and becomes the new reference.
        if (SystemClock.elapsedRealtime() - lastTickTime < 1000L) return
        lastTickTime = SystemClock.elapsedRealtime()
        // Delegates to the lazy screen name; only the branches that track events read it.
        val clickScreenName by screenNameLazy
        when (view.id) {
            R.id.btn_getOtp -> {
                ViewUtils.hideKeyboard(requireActivity())
                screenSource = "yes"
                val otp = binding.otpView.otp
                // The OTP is submitted only when it has exactly 6 characters.
                if (otp != null && otp.length == 6) {
                    submitOtp()
                    return
                }
                // Any other input, including null or empty, turns the prompt into a pink error
                // message and puts the OTP view in its error state.
                binding.tvDidNotReceiveLabel.text = "Please Enter OTP"
                binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_pink))
                binding.otpView.showError()
            }

            R.id.ivEdit -> {
                ViewUtils.hideKeyboard(requireActivity())
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.EditMobileNumberClicked(viewModel.pendingMobileNumber, clickScreenName)
                )
                activity?.onBackPressed()
            }

            R.id.otpTimer -> {
                // Disabled at once, so further taps on the resend view reach no listener until
                // enableResend runs again.
                binding.otpTimer.isEnabled = false
                ViewUtils.hideKeyboard(requireActivity())
                screenSource = "yes"
                otpTimerFinished = false
                // The count is raised before tracking, so the event carries this resend.
                otpFlowType++
                listener?.registerSmsReceiver()
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.ResendOtpClicked(viewModel.pendingMobileNumber, clickScreenName, otpFlowType)
                )
                viewModel.trueCallerLoginResult.value = SingleUseValue(Resource.loading())
                val request = ResendOtpUseCase.ResendOtpRequest(
                    AppController.getInstance().getPreferences().getUserId(),
                    args.userData.action,
                )
                // Runs on the view model's scope, so the request continues even if this view is
                // destroyed; its result goes to a callback built on the view model.
                viewModel.resendOtpUseCase.execute(request, viewModel.viewModelScope, SettingsEitherCallback(viewModel))
                // The prompt is reset as soon as the request is started.
                binding.tvDidNotReceiveLabel.text = getString(R.string.did_nt_receive_otp)
                binding.tvDidNotReceiveLabel.requestLayout()
                // Empties the OTP boxes so the next code is typed into a blank field.
                clearOtp()
            }

            // Both views send the login request again, for the OTP to be sent by email.
            R.id.supportMail,
            R.id.tvReceiveOtpEmail -> {
                // Posts a loading value first, then repeats the login request with the pending
                // mobile number, the device id and otpLength.
                viewModel.resendLoginResult.value = SingleUseValue(Resource.loading())
                val request = LoginUserUseCase.OtpRequest(
                    viewModel.pendingMobileNumber,
                    AppUtils.getDeviceId(requireContext()),
                    otpLength,
                )
                viewModel.loginUserUseCase.execute(request, viewModel.viewModelScope, ProfileEitherCallback(viewModel))
            }

            R.id.tvClickHere -> {
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.LoginSupport)
                // The support target is read from the remote config key ws_login.
                listener?.openWhatsAppSupport(FeatureFlags.remoteConfig.getString("ws_login"))
                ViewUtils.hideKeyboard(requireActivity())
            }
        }
    }

    fun clearOtp() {
        binding.otpView.setOTP("")
        binding.otpView.clear()
    }

    /**
     * Makes the resend text tappable, relabels it and colours it; onViewCreated calls it directly
     * when the countdown had already finished.
     */
    fun enableResend() {
        binding.otpTimer.isEnabled = true
        binding.otpTimer.text = "Resend OTP"
        binding.otpTimer.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueBg))
    }

    fun disableResend() {
        binding.otpTimer.isEnabled = false
    }

    /**
     * Shows or hides the loading overlay; onDestroyView calls it with false.
     */
    fun setLoading(loading: Boolean) {
        if (binding == null) {
            return
        }
        if (loading) binding.loadingScreen.show() else binding.loadingScreen.hide()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resetOtpView(fragment: EnterOtpFragment) {
            fragment.binding.tvDidNotReceiveLabel.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.black_color_text
                )
            )
            fragment.binding.otpView.clear()
        }
    }


}

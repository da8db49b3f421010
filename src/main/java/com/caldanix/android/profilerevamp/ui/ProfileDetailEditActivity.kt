/*
 * Runs a two-stage screen that first takes either a 10-digit mobile number or an email address,
 * asks ProfileEditViewModel to send an OTP to it, and then submits the six-digit code typed into
 * the OTP view. The "EDIT_FLOW" extra written by Navigator.createIntent fixes the stage-one field
 * and type constant in onCreate. All button clicks go through onFormClick, where the same button
 * submits the contact or, once groupOtp is visible, the OTP. groupOtp visibility is the shared
 * state marking the OTP stage; back and edit both leave it, cancelling countDownTimer and
 * restoring the contact stage.
 */
package com.caldanix.android.profilerevamp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import app.utils.AppUtils
import app.databinding2.OtpVerificationBinding
import app.di.PrefManager
import androidx.lifecycle.lifecycleScope
import app.content.util.ViewUtils
import java.util.Objects
import profile2.EmailTextWatcher
import profile2.MobileTextWatcher
import kotlinx.coroutines.launch
import app.profile2.ProfileDetailLoadJob
import app.profile2.ProfileDetailResendOtpJob
import app.profile2.ProfileOtpCallback
import app.profile2.ResendOtpTimer

class ProfileDetailEditActivity : Hilt_ProfileDetailEditActivity() {

    val viewModel: ProfileEditViewModel by viewModels()

    /**
     * Holds TYPE_MOBILE or TYPE_EMAIL; it is set in onCreate before any listener is attached, so
     * every click sees the chosen flow.
     */
    var flowType = 0
    /**
     * May be null, so every cancel uses a safe call; it is replaced each time a resend starts a
     * new timer.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var binding: OtpVerificationBinding
    /**
     * Assigned as the last step of onCreate, after the jobs are launched and the listeners
     * attached.
     */
    lateinit var appSession: PrefManager

    object Navigator {
        /**
         * The extra key must match the one editFlow reads; any value other than "EDIT_FLOW_MOBILE"
         * opens the email flow.
         */
        fun createIntent(context: Context?, editFlow: String): Intent {
            return Intent(context, ProfileDetailEditActivity::class.java).apply {
                putExtra("EDIT_FLOW", editFlow)
            }
        }
    }

    /**
     * Read lazily on first use in onCreate; the extra is required, since a null value cannot pass
     * the cast to String.
     */
    private val editFlow: String by lazy {
        intent.getStringExtra("EDIT_FLOW") as String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_edit)
        // For example, "EDIT_FLOW_MOBILE" gives TYPE_MOBILE (1), while "EDIT_FLOW_EMAIL" or any
        // other string gives TYPE_EMAIL (2).
        flowType = when (editFlow) {
            "EDIT_FLOW_MOBILE" -> TYPE_MOBILE
            else -> TYPE_EMAIL
        }
        // Must follow setContentView, because both setup methods write into binding views.
        if (flowType == TYPE_MOBILE) setupMobileFlow() else setupEmailFlow()
        lifecycleScope.launch { ProfileDetailLoadJob(this@ProfileDetailEditActivity).run() }
        lifecycleScope.launch { ProfileDetailResendOtpJob(this@ProfileDetailEditActivity).run() }
        // One shared listener for all three views; onFormClick picks the action by view id.
        val clickRouter = View.OnClickListener { onFormClick(it) }
        binding.ivEdit.setOnClickListener(clickRouter)
        binding.getOtpButton.setOnClickListener(clickRouter)
        binding.otpTimer.setOnClickListener(clickRouter)
        binding.teEmail.addTextChangedListener(EmailTextWatcher(this@ProfileDetailEditActivity))
        binding.teMobile.addTextChangedListener(MobileTextWatcher(this@ProfileDetailEditActivity))
        binding.otpView.setOtpListener(ProfileOtpCallback(this))
        appSession = AppController.getInstance().getPreferences()
    }

    /**
     * Also called by back and edit to restore the contact-stage title and header.
     */
    fun setupMobileFlow() {
        val title = "Update mobile number"
        binding.onboardingHeader.backArrow.setOnClickListener { onBackPressed() }
        binding.onboardingHeader.toolbarTitle.text = title
        binding.mobileRow.visibility = View.VISIBLE
        binding.tvYourHeader.text = getString(R.string.profile_update_mobile_text)
        binding.tvYourHeader.visibility = View.VISIBLE
    }

    fun setupEmailFlow() {
        val title = "Update e-mail "
        binding.onboardingHeader.backArrow.setOnClickListener { onBackPressed() }
        binding.onboardingHeader.toolbarTitle.text = title
        binding.tvYourHeader.text = getString(R.string.profile_update_email_text)
        binding.teEmail.visibility = View.VISIBLE
        binding.tvYourHeader.visibility = View.VISIBLE
    }

    /**
     * Checks the field for the current flow. On failure it shows an inline error and returns
     * without a request; on success it shows the loader and asks the view model for an OTP,
     * passing an empty string for the unused channel.
     */
    fun submitContact() {
        if (flowType == TYPE_MOBILE) {
            val number = Objects.requireNonNull(binding.teMobile.text).toString().trim()
            // Only the length after trimming is checked, so "987654321" (9 characters) is rejected
            // and "9876543210" is sent.
            if (TextUtils.isEmpty(number) || number.length != 10) {
                showError("Please enter 10 digit mobile number.")
                return
            }
            setLoadingState(true)
            viewModel.requestOtp(TYPE_MOBILE, number, "")
        } else {
            val email = Objects.requireNonNull(binding.teEmail.text).toString().trim()
            if (TextUtils.isEmpty(email)) {
                showError("Please enter your email")
                return
            }
            // Reached only with a non-empty email; AppUtils.isValidEmail decides whether its
            // format is accepted.
            if (!TextUtils.isEmpty(email) && !AppUtils.isValidEmail(email)) {
                showError("Please enter valid email")
                return
            }
            setLoadingState(true)
            viewModel.requestOtp(TYPE_EMAIL, "", email)
        }
    }

    /**
     * Re-reads the contact field when the code is submitted, so the OTP is verified against
     * whatever the field holds at that moment.
     */
    fun submitOtp(otp: String) {
        if (flowType == TYPE_MOBILE) {
            val number = Objects.requireNonNull(binding.teMobile.text).toString().trim()
            viewModel.verifyOtp(TYPE_MOBILE, number, "", otp)
            setLoadingState(true)
        } else {
            val email = Objects.requireNonNull(binding.teEmail.text).toString().trim()
            setLoadingState(true)
            viewModel.verifyOtp(TYPE_EMAIL, "", email, otp)
        }
    }

    /**
     * In the OTP stage, back returns to the contact stage and stops the countdown instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        if (binding.groupOtp.isVisible) {
            resetContinueButton()
            if (flowType == TYPE_MOBILE) setupMobileFlow() else setupEmailFlow()
            countDownTimer?.cancel()
        } else {
            super.onBackPressed()
        }
    }

    /** The get-OTP/verify button, resend and edit-contact clicks. */
    fun onFormClick(v: View) {
        when (v.id) {
            binding.getOtpButton.id -> {
                ViewUtils.hideKeyboard(this)
                // A visible OTP group means a code was already requested, so this press verifies
                // instead of requesting.
                if (binding.groupOtp.visibility == View.VISIBLE) {
                    val otp = binding.otpView.otp
                    // Needs exactly six characters: "12345" shows the red label and the OTP view
                    // error, and nothing is submitted.
                    if (!otp.isNullOrEmpty() && otp.length == 6) {
                        submitOtp(otp)
                    } else {
                        binding.tvDidNotReceiveLabel.text = "Please enter valid OTP,"
                        binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(this, R.color.error_pink))
                        binding.otpView.showError()
                    }
                } else {
                    hideError()
                    submitContact()
                }
            }

            R.id.otpTimer -> {
                // Resend stays unclickable while a fresh ResendOtpTimer runs.
                binding.otpTimer.isClickable = false
                ViewUtils.hideKeyboard(this)
                submitContact()
                // CountDownTimer.start() returns the timer itself, so it is kept for later
                // cancellation by edit, back or reset.
                countDownTimer = ResendOtpTimer(activity = this).start()
                binding.tvDidNotReceiveLabel.text = getString(R.string.did_nt_receive_otp)
                binding.tvDidNotReceiveLabel.requestLayout()
                clearOtpInput()
            }

            R.id.ivEdit -> {
                ViewUtils.hideKeyboard(this)
                // Editing the contact stops the resend countdown and hides the OTP group.
                countDownTimer?.cancel()
                binding.groupOtp.visibility = View.GONE
                // 1 is the value of TYPE_MOBILE.
                if (flowType == 1) setupMobileFlow() else setupEmailFlow()
                clearOtpInput()
                resetContinueButton()
            }
        }
    }

    fun showLoader(show: Boolean) {
        if (show) binding.loadingScreen.show() else binding.loadingScreen.hide()
    }

    /**
     * Loading state is shown only through the loader overlay.
     */
    fun setLoadingState(loading: Boolean) { showLoader(loading) }

    fun clearOtpInput() {
        binding.otpView.setOTP("")
        binding.otpView.resetState()
    }

    fun showError(message: String) {
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
    }

    fun hideError() {
        binding.errorText.text = ""
        binding.errorText.visibility = View.GONE
    }

    /**
     * Returns to the contact stage by stopping the countdown, restoring the label colour, hiding
     * the OTP group and relabelling the button as continue.
     */
    fun resetContinueButton() { countDownTimer?.cancel(); resetOtpView(); binding.groupOtp.visibility = View.GONE; binding.getOtpButton.text = getString(R.string.btn_continue) }

    fun resetOtpView() { binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(this, R.color.black_color_text)); binding.otpView.resetState() }

    /**
     * Passed as the type argument to ProfileEditViewModel.requestOtp and verifyOtp.
     */
    companion object {
        private const val TYPE_MOBILE = 1
        private const val TYPE_EMAIL = 2
    }
}

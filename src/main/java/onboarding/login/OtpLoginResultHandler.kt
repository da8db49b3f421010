/*
 * Reacts to each status update of an OTP login request by changing EnterOtpFragment. Success hides
 * the keyboard and hands the result to the listener, and loading shows the spinner. Failure marks
 * the OTP field as wrong, and a lost network reopens resending. Success and failure each record
 * two analytics events that carry the outcome string.
 */
package onboarding.login

import androidx.core.content.ContextCompat
import app.core.Resource
import app.analytics.AnalyticsTracker
import app.content.util.ViewUtils
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment

/**
 * Observer for OTP login response.
 */
class OtpLoginResultHandler(private val fragment: EnterOtpFragment) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        fragment.apply {
            // Branches are matched on the status enum's ordinal, so reordering that enum's
            // constants would route updates to the wrong branch; an ordinal above 3 matches
            // nothing and is ignored.
            when (resource.status.ordinal) {
                // success
                0 -> {
                    ViewUtils.hideKeyboard(requireActivity())
                    timer?.cancel()
                    EnterOtpFragment.resetOtpView(this)
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.LoginButtonTapped(viewModel.pendingMobileNumber, "", "success", "otp"))
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OnBoardingSuccess("Onboarding", "android", "success", "login"))
                    setLoading(false)
                    // A null payload skips onLoginSuccess even though loading has already stopped;
                    // a payload of another type throws ClassCastException.
                    val userDataDto = resource.data as LoginSuccessDto?
                    userDataDto?.let {
                        // listener is nullable, so with no listener attached the login ends with
                        // no further navigation from here.
                        listener?.onLoginSuccess(userDataDto)
                    }
                }

                // loading
                2 -> {
                    EnterOtpFragment.resetOtpView(this)
                    setLoading(true)
                }

                // failure
                1 -> {
                    setLoading(false)
                    binding.otpView.showError()
                    clearOtp()
                    // The server message is both sent to analytics and shown in the label,
                    // replacing the resend text.
                    val errorMessage = resource.message
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.LoginButtonTapped(viewModel.pendingMobileNumber, errorMessage, "fail", "otp"))
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OnBoardingSuccess("Onboarding", "android", "fail", "login"))
                    binding.tvDidNotReceiveLabel.text = errorMessage
                    binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_pink))
                }

                // no network
                3 -> {
                    // Cancelling the timer and calling enableResend lets the user ask for a new
                    // code at once instead of waiting for the countdown.
                    timer?.cancel()
                    EnterOtpFragment.resetOtpView(this)
                    enableResend()
                    binding.tvDidNotReceiveLabel.setText(R.string.did_nt_receive_otp)
                    setLoading(false)
                }
            }
        }
    }
}

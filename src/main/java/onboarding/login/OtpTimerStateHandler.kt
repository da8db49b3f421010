package onboarding.login

import androidx.core.content.ContextCompat
import app.core.Resource
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment

/**
 * Observer for OTP resend state changes.
 */
class OtpTimerStateHandler(private val fragment: EnterOtpFragment) : (Resource) -> Unit {
    override fun invoke(resource: Resource) {
        fragment.apply {
            // The ordinals are 0 success, 1 failure, 2 loading, 3 no network; others are ignored.
            when (resource.status.ordinal) {
                // loading
                2 -> {
                    binding.otpStatusText.setText(R.string.did_not_receive_otp)
                    EnterOtpFragment.resetOtpView(this)
                    setLoading(true)
                }

                // success
                0 -> {
                    // Success ends with cancel followed by start, so the timer is left running
                    // after the final start.
                    timer?.start()
                    EnterOtpFragment.resetOtpView(this)
                    setLoading(false)
                    timer?.cancel()
                    timer?.start()
                }

                // failure
                1 -> {
                    // Resend is enabled again on failure and on no network so the user can retry.
                    binding.resendButton.isEnabled = true
                    setLoading(false)
                    binding.otpView.showError()
                    clearOtp()
                    binding.otpStatusText.text = resource.message
                    binding.otpStatusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_pink))
                }

                // no network
                3 -> {
                    binding.resendButton.isEnabled = true
                    EnterOtpFragment.resetOtpView(this)
                    enableResend()
                    binding.otpStatusText.setText(R.string.did_nt_receive_otp)
                    setLoading(false)
                }
            }
        }
    }
}

/*
 * Updates EnterOtpFragment as a request to resend the OTP moves through its states. Loading shows
 * the spinner, and success restarts the countdown timer. Failure or a lost network turns the
 * otpTimer view back on so the user can try again.
 */
package onboarding.login

import androidx.core.content.ContextCompat
import app.core.Resource
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment

/**
 * Observer for OTP resend state changes.
 */
class OtpTimerStateHandler(private val fragment: EnterOtpFragment) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        fragment.apply {
            when (resource.status.ordinal) {
                // loading
                2 -> {
                    // Loading uses the did_not_receive_otp string, while the no-network branch
                    // uses the separate did_nt_receive_otp resource.
                    binding.tvDidNotReceiveLabel.setText(R.string.did_not_receive_otp)
                    EnterOtpFragment.resetOtpView(this)
                    setLoading(true)
                }

                // success
                0 -> {
                    timer?.start()
                    EnterOtpFragment.resetOtpView(this)
                    setLoading(false)
                    timer?.cancel()
                    timer?.start()
                }

                // failure
                1 -> {
                    // Re-enabling otpTimer lets the user retry the resend after this failure.
                    binding.otpTimer.isEnabled = true
                    setLoading(false)
                    binding.otpView.showError()
                    clearOtp()
                    binding.tvDidNotReceiveLabel.text = resource.message
                    binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_pink))
                }

                // no network
                3 -> {
                    binding.otpTimer.isEnabled = true
                    EnterOtpFragment.resetOtpView(this)
                    enableResend()
                    binding.tvDidNotReceiveLabel.setText(R.string.did_nt_receive_otp)
                    setLoading(false)
                }
            }
        }
    }
}

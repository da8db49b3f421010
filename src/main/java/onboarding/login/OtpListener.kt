/*
 * Adapts OtpCallback events to EnterOtpFragment: one restores the resend prompt and sets
 * screenSource, the other triggers the fragment's own OTP submission.
 */
package onboarding.login

import androidx.core.content.ContextCompat
import com.caldanix.android.R
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment
import app.otp.OtpCallback

/**
 * OTP listener implementation.
 */
class OtpListener(val fragment: EnterOtpFragment) : OtpCallback {
    override fun showResendPrompt() {
        fragment.apply {
            screenSource = "yes"
            binding.tvDidNotReceiveLabel.text = getString(R.string.did_nt_receive_otp)
            // The colour is reset to black because the failure handlers in this package paint the
            // same label error_pink.
            binding.tvDidNotReceiveLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_color_text
                )
            )
        }
    }

    override fun submitOtp(otp: String) {
        fragment.submitOtp()
    }
}

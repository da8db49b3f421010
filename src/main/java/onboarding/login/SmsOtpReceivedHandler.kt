/*
 * Fills the OTP field with a code read from an SMS once that read succeeds, and stops SMS
 * listening. For action 2 it also marks the countdown as finished.
 */
package onboarding.login

import app.core.Resource
import app.content.util.ViewUtils
import com.caldanix.android.onboarding.data.dto.login.SmsOtpData
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment

/**
 * Observer for OTP received from SMS.
 */
class SmsOtpReceivedHandler(private val fragment: EnterOtpFragment) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        fragment.apply {
            // success
            if (resource.status.ordinal == 0) {
                ViewUtils.hideKeyboard(requireActivity())
                val smsOtpData = resource.data as SmsOtpData?
                smsOtpData?.otp?.let {
                    listener?.unregisterSmsReceiver()
                    binding.otpView.setOTP(it)
                    binding.otpView.setOTP(it)
                }
                // The countdown flag is set for action 2 even when no code was found in the SMS.
                if (args.userData.action == 2) {
                    otpTimerFinished = true
                }
            }
        }
    }
}

/*
 * Maps each state of the OTP resend request onto the OTP screen. Loading clears the entered code
 * and shows progress, and success confirms with a snackbar and restarts the resend countdown.
 * Error and no-internet both disable resend and report the problem. It reads the fragment's
 * binding, timer and requireActivity/requireContext, so it needs the fragment attached with its
 * view created.
 */
package onboarding.login

import androidx.core.content.ContextCompat
import app.content.util.ViewUtils
import app.core.Resource
import app.utils.SnackbarUtils
import com.caldanix.android.R
import com.caldanix.android.onboarding.data.dto.login.BaseResponse
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment

class EnterOtpStateHandler(
    private val fragment: EnterOtpFragment
) : (Resource<LoginSuccessDto>) -> Unit {

    override fun invoke(it: Resource<LoginSuccessDto>) {
        when (it.status) {
            Resource.Status.LOADING -> {
                EnterOtpFragment.resetOtpView(fragment)
                fragment.setLoading(true)
            }

            Resource.Status.SUCCESS -> {

                // A success with null data changes nothing, so the loading state set by the
                // LOADING branch stays on in that case.
                val baseResponse: BaseResponse? = it.data
                if (baseResponse != null) {

                    ViewUtils.hideKeyboard(fragment.requireActivity())

                    fragment.setLoading(false)
                    SnackbarUtils.showSnackbar(fragment.binding.root, baseResponse.msg)
                    fragment.timer?.start()
                    EnterOtpFragment.resetOtpView(fragment)
                    // restart the resend countdown from the beginning
                    fragment.timer?.cancel()
                    fragment.timer?.start()
                }

            }
            Resource.Status.ERROR -> {
                fragment.disableResend()
                // On error, the countdown label is reused to show the server message in the error
                // colour instead of the time left.
                fragment.binding.otpTimer.text = it.message
                fragment.binding.otpTimer.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.error_pink)
                )
                fragment.setLoading(false)
            }
            Resource.Status.INTERNET -> {
                fragment.disableResend()
                // Without internet, the label shows the did-not-receive prompt and the message
                // goes to a snackbar instead.
                fragment.binding.otpTimer.text = fragment.getString(R.string.did_nt_receive_otp)
                SnackbarUtils.showSnackbar(fragment.binding.root, it.message)
                fragment.setLoading(false)
            }
        }

    }
}

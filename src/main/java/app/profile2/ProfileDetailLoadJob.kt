/*
 * Drives the OTP request screen from the view model's otpRequestFlow. run collects that flow with
 * a ProfileDetailLoadCollector, which reacts to each Resource by its status. Loading hides errors
 * and the keyboard, success swaps the entry fields for the OTP group and starts a resend timer,
 * and error or no internet just stop the loading state. The collector reads and writes the
 * activity's binding, flowType and countDownTimer directly, so emissions have to arrive while
 * those views exist and on the main thread.
 */
package app.profile2

import app.utils.AppUtils
import app.core.Resource
import app.content.util.ViewUtils
import com.caldanix.android.R
import com.caldanix.android.models.CommonSuccessModel
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import app.utils.SnackbarUtils

class ProfileDetailLoadJob(private val activity: ProfileDetailEditActivity) {
    /**
     * Suspends until the flow completes, so it needs its own coroutine.
     */
    suspend fun run() {
        activity.viewModel.otpRequestFlow.collect(ProfileDetailLoadCollector(activity))
    }
    class ProfileDetailLoadCollector(private val activity: ProfileDetailEditActivity) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value.status) {
                Resource.Status.LOADING -> {
                    activity.hideError()
                    ViewUtils.hideKeyboard(activity)
                }
                Resource.Status.SUCCESS -> {
                    val b = activity.binding
                    SnackbarUtils.show(b.root, (value.data as CommonSuccessModel?)?.msg)
                    activity.setLoadingState(false)
                    b.tvYourHeader.visibility = View.GONE
                    b.teEmail.visibility = View.GONE
                    b.errorText.visibility = View.GONE
                    b.mobileRow.visibility = View.GONE
                    b.groupOtp.visibility = View.VISIBLE
                    b.groupOtp.visibility = View.VISIBLE
                    b.otpTimer.isClickable = false
                    b.getOtpButton.text = activity.getString(R.string.verify)
                    b.onboardingHeader.toolbarTitle.text = "OTP Verification"
                    // flowType 1 shows the mobile number with a +91 prefix, and any other value
                    // shows the email. The trim predicate drops spaces and control characters at
                    // both ends, and !! throws if the field's text is null.
                    if (activity.flowType == 1)
                        b.tvOtpSentTo.text = "OTP sent to +91-${b.teMobile.text!!.toString().trim { it <= ' ' }}"
                    else
                        b.tvOtpSentTo.text = "OTP sent to  ${b.teEmail.text!!.toString().trim { it <= ' ' }}"
                    activity.countDownTimer = null
                    activity.countDownTimer = ResendOtpTimer(activity).start()
                }
                Resource.Status.ERROR -> {
                    activity.showError(value.message ?: "Something Went wrong")
                    activity.setLoadingState(false)
                }
                Resource.Status.INTERNET -> {
                    AppUtils.showToast(activity.applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    activity.setLoadingState(false)
                }
            }
        }
    }
}

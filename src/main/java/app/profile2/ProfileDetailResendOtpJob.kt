/*
 * Handles results of the OTP verification request from the view model's verifyOtpFlow. run
 * collects the flow with a ProfileDetailResendCollector whose emit branches on the Resource
 * status. Success closes the screen, and for flowType 1 it logs the user out first. Error marks
 * the OTP view and shows the server message. Loading and no-internet reset the OTP view, and
 * no-internet also restores the hint text.
 */
package app.profile2

import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.utils.AppUtils
import app.core.Resource
import app.util.dispatch.RequestDispatcher
import com.caldanix.android.R
import com.caldanix.android.activities.SplashActivity
import com.caldanix.android.models.CommonSuccessModel
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity
import kotlinx.coroutines.flow.FlowCollector
import app.utils.SnackbarUtils

class ProfileDetailResendOtpJob(private val activity: ProfileDetailEditActivity) {
    suspend fun run() {
        activity.viewModel.verifyOtpFlow.collect(ProfileDetailResendCollector(activity))
    }
    class ProfileDetailResendCollector(private val activity: ProfileDetailEditActivity) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value.status) {
                Resource.Status.SUCCESS -> {
                    activity.setLoadingState(false)
                    SnackbarUtils.show(activity.binding.root, (value.data as CommonSuccessModel?)?.msg)
                    // For flowType 1 the session and stored data are wiped, and SplashActivity
                    // opens with isLogout in a fresh task that clears the existing back stack.
                    // Other flow types only finish this screen.
                    if (activity.flowType == 1) {
                        activity.appSession?.clearSession()
                        AppUtils.clearData(activity.applicationContext)
                        val i = Intent(activity, SplashActivity::class.java)
                        i.putExtra("isLogout", true)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(i)
                    }
                    // The shared RequestDispatcher.unsetValue is set to 1 on every successful
                    // verification, whatever the flow type.
                    RequestDispatcher.unsetValue = 1
                    activity.finish()
                }
                Resource.Status.ERROR -> {
                    activity.setLoadingState(false)
                    activity.binding.otpView.showError()
                    activity.clearOtpInput()
                    // The server message replaces the did-not-receive hint and is tinted error
                    // pink. A null message leaves the label empty.
                    activity.binding.tvDidNotReceiveLabel.text = value.message
                    activity.binding.tvDidNotReceiveLabel.setTextColor(ContextCompat.getColor(activity, R.color.error_pink))
                }
                Resource.Status.LOADING -> activity.resetOtpView()
                Resource.Status.INTERNET -> {
                    activity.resetOtpView()
                    activity.binding.tvDidNotReceiveLabel.text = activity.getString(R.string.did_nt_receive_otp)
                    AppUtils.showToast(activity.applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    activity.setLoadingState(false)
                }
            }
        }
    }
}

package login

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.utils.AppUtils
import com.caldanix.android.activities.LoginRegActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.LoginSession

/**
 * The reply to an OTP request (user_entry): keeps the user id for the next steps, stores the
 * action (1 an existing user's login, otherwise a registration), opens the OTP field (and the name
 * and email fields for a new user) and starts listening for the OTP SMS.
 */
class LoginOtpRequestCallback(
    private val activity: LoginRegActivity,
    private val source: TextView,
    private val mode: Int,
    private val mobile: String,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        activity.loginHelper.dismiss()
        source.isEnabled = true
        val body = response.body()
        val data = body?.userDataModel
        if (body == null || body.success != 1 || data == null) {
            AppUtils.showToast(Toast.LENGTH_LONG, activity, body?.msg ?: "Something went wrong, please try again")
            return
        }
        LoginSession.loginId = data.userId
        AppController.getInstance().getPreferences().saveLoginData(data)
        activity.loginMode = if (data.action == 1) mode else data.action
        val newUser = data.action != 1
        activity.otpLayout.visibility = View.VISIBLE
        activity.nameLayout.visibility = if (newUser) View.VISIBLE else View.GONE
        activity.emailLayout.visibility = if (newUser) View.VISIBLE else View.GONE
        activity.loginRegButton.visibility = View.VISIBLE
        activity.getOtpButton.text = "Resend OTP"
        activity.userOtpEmailText.text = body.msg ?: mobile
        LoginRegActivity.registerSmsReceiver(activity)
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        activity.loginHelper.dismiss()
        source.isEnabled = true
        AppUtils.showToast(Toast.LENGTH_LONG, activity, "Please check your internet connection")
    }
}

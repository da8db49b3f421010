package login

import android.widget.Button
import android.widget.Toast
import app.utils.AppUtils
import com.caldanix.android.activities.LoginRegActivity
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to the OTP login (user_login): the logged-in user goes home; a refused OTP is shown. */
class OtpLoginCallback(
    private val activity: LoginRegActivity,
    private val button: Button,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        activity.loginHelper.dismiss()
        val body = response.body()
        if (body != null && body.success == 1 && body.userDataModel != null) {
            activity.userData = body.userDataModel
            activity.navigateToHome()
        } else {
            button.isEnabled = true
            activity.otpInput.error = body?.msg
            AppUtils.showToast(Toast.LENGTH_LONG, activity, body?.msg ?: "Something went wrong, please try again")
        }
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        activity.loginHelper.dismiss()
        button.isEnabled = true
        AppUtils.showToast(Toast.LENGTH_LONG, activity, "Please check your internet connection")
    }
}

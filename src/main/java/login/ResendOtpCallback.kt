package login

import android.widget.TextView
import android.widget.Toast
import app.utils.AppUtils
import com.caldanix.android.activities.LoginRegActivity
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to an OTP resend (resend_otp): its message is shown and the button comes back. */
class ResendOtpCallback(
    private val activity: LoginRegActivity,
    private val source: TextView,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        activity.loginHelper.dismiss()
        source.isEnabled = true
        AppUtils.showToast(Toast.LENGTH_LONG, activity, response.body()?.msg ?: "Something went wrong, please try again")
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        activity.loginHelper.dismiss()
        source.isEnabled = true
        AppUtils.showToast(Toast.LENGTH_LONG, activity, "Please check your internet connection")
    }
}

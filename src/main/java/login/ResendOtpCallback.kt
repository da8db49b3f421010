package login

import android.widget.TextView
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to an OTP resend (resend_otp): its message is shown and the button comes back. */
class ResendOtpCallback(
    private val screen: OtpLoginScreen,
    private val source: TextView,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        screen.hideLoader()
        source.isEnabled = true
        screen.onError(response.body()?.msg ?: "Something went wrong, please try again")
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        screen.hideLoader()
        source.isEnabled = true
        screen.onError("Please check your internet connection")
    }
}

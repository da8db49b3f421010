package login

import android.widget.TextView
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reply to an OTP request (user_entry): the user it names goes to the screen, which opens the
 * OTP field (and the name and email fields for a new user) and listens for the OTP SMS.
 */
class LoginOtpRequestCallback(
    private val screen: OtpLoginScreen,
    private val source: TextView,
    private val mode: Int,
    private val mobile: String,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        screen.hideLoader()
        source.isEnabled = true
        val body = response.body()
        val data = body?.userDataModel
        if (body == null || body.success != 1 || data == null) {
            screen.onError(body?.msg ?: "Something went wrong, please try again")
            return
        }
        screen.onOtpSent(data, mode, body.msg ?: mobile)
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        screen.hideLoader()
        source.isEnabled = true
        screen.onError("Please check your internet connection")
    }
}

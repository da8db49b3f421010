/*
 * Turns the Retrofit reply to an OTP login into calls on an OtpLoginScreen, and RegisterCallback
 * extends it. Every outcome hides the loader first. The button is re-enabled only on a refusal or
 * a network failure, so it stays disabled after a login.
 */
package login

import android.widget.Button
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to the OTP login (user_login): the logged-in user goes to the screen; a refused OTP is shown. */
open class OtpLoginCallback(
    private val screen: OtpLoginScreen,
    private val button: Button,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        screen.hideLoader()
        val body = response.body()
        // The login counts as refused when the body is null (as on a non-2xx reply), when success
        // is anything but 1, or when the user data is missing.
        if (body != null && body.success == 1 && body.userDataModel != null) {
            screen.onLoggedIn(body.userDataModel)
        } else {
            button.isEnabled = true
            screen.onLoginRefused(body?.msg ?: "Something went wrong, please try again")
        }
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        screen.hideLoader()
        button.isEnabled = true
        screen.onError("Please check your internet connection")
    }
}

package login

import android.widget.Button
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Response

/** The reply to the registration (user_reg): the new user keeps the name and email given. */
class RegisterCallback(
    screen: OtpLoginScreen,
    button: Button,
    private val name: String,
    private val email: String,
) : OtpLoginCallback(screen, button) {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        val data = response.body()?.userDataModel
        if (data != null && data.firstName == null) data.firstName = name
        if (data != null && data.email == null) data.email = email
        super.onResponse(call, response)
    }
}

package login

import android.widget.Button
import android.widget.Toast
import app.utils.AppUtils
import com.caldanix.android.activities.LoginRegActivity
import com.caldanix.android.models.LoginSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to the registration (user_reg): the new user, with the name and email given, goes home. */
class RegisterCallback(
    private val activity: LoginRegActivity,
    private val button: Button,
    private val name: String,
    private val email: String,
) : Callback<LoginSuccessModel> {

    override fun onResponse(call: Call<LoginSuccessModel>, response: Response<LoginSuccessModel>) {
        activity.loginHelper.dismiss()
        val body = response.body()
        val data = body?.userDataModel
        if (body != null && body.success == 1 && data != null) {
            if (data.firstName == null) data.firstName = name
            if (data.email == null) data.email = email
            activity.userData = data
            activity.navigateToHome()
        } else {
            button.isEnabled = true
            AppUtils.showToast(Toast.LENGTH_LONG, activity, body?.msg ?: "Something went wrong, please try again")
        }
    }

    override fun onFailure(call: Call<LoginSuccessModel>, t: Throwable) {
        activity.loginHelper.dismiss()
        button.isEnabled = true
        AppUtils.showToast(Toast.LENGTH_LONG, activity, "Please check your internet connection")
    }
}

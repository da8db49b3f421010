/*
 * Delivers the outcome of a UserSuccessModel request to two handlers stored as function-typed
 * fields: onSuccess receives the model when HTTP succeeded, a body exists and its success field
 * equals 1, and onError receives a message otherwise. HTTP errors, missing bodies and other
 * success values call onError and then AppUtils.handleFailedResponse, while transport failures
 * call only onError.
 */
package app.network3

import com.caldanix.android.models.UserSuccessModel
import app.briravio.UserSuccessHandler
import app.briravio.CouponErrorHandlerPlain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.utils.AppUtils

class UserSuccessCallback(
    onSuccess: UserSuccessHandler,
    onError: CouponErrorHandlerPlain
) : Callback<UserSuccessModel> {
    @JvmField
    val onSuccess: (UserSuccessModel) -> Unit = onSuccess

    @JvmField
    val onError: (String) -> Unit = onError

    override fun onFailure(call: Call<UserSuccessModel>, t: Throwable) {
        onError(t.localizedMessage ?: "Server error! please try again.")
    }

    override fun onResponse(
        call: Call<UserSuccessModel>,
        response: Response<UserSuccessModel>
    ) {
        if (response.raw().isSuccessful && response.body() != null) {
            val data = response.body()
            if (data!!.success == 1) {
                onSuccess.invoke(data)
            } else {
                // The body's msg field supplies the text, with the fixed fallback when it is null.
                onError.invoke(response.body()!!.msg ?: "Server error! please try again.")
                AppUtils.handleFailedResponse(call, response)
            }
        } else {
            onError.invoke("Server error! please try again.")
            AppUtils.handleFailedResponse(call, response)
        }
    }
}

/*
 * Handles a course purchase reply the same way as CoursePurchaseCallback. Success means a 2xx
 * status, a non-null body and a success flag of 1, which goes to onSuccess. Every other outcome
 * reports a message to onError. Failed HTTP replies are also passed to AppUtils, and both
 * body-bearing branches are logged at error level. PackageApiClient.saveProgress uses this class
 * when progressId is -1.
 */
package app.network3

import android.util.Log
import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.models.response.GeneralResponse
import app.utils.AppUtils
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class CoursePurchaseRetryCallback(
    private val onSuccess: (GeneralResponse<CoursePurchase>) -> Unit,
    private val onError: (String) -> Unit
) : Callback<GeneralResponse<CoursePurchase>> {

    override fun onFailure(call: Call<GeneralResponse<CoursePurchase>>, t: Throwable) {
        onError.invoke(t.localizedMessage ?: "Server error! please try again.")
    }

    override fun onResponse(call: Call<GeneralResponse<CoursePurchase>>, response: Response<GeneralResponse<CoursePurchase>>) {
        // A non-2xx status never reads the body and always reports the generic message.
        if (response.raw().isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                if (responseBody.success == 1) {
                    Log.e("SuccessResponseLo", "$responseBody")
                    onSuccess.invoke(responseBody)
                } else {
                    // Only the message is logged here, not the whole body, and it prints as "null"
                    // when absent.
                    Log.e("ErrorResponseLo", "${responseBody.message}")
                    onError.invoke(responseBody.message ?: "Server error! please try again.")
                    AppUtils.logFailedResponse(call, response)
                }
            } else {
                onError.invoke("Server error! please try again.")
                AppUtils.logFailedResponse(call, response)
            }
        } else {
            onError.invoke("Server error! please try again.")
            AppUtils.logFailedResponse(call, response)
        }
    }
}

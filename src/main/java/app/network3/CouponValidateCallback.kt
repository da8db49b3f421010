/*
 * Turns a Retrofit reply for coupon validation into one of two outcomes: onSuccess with the body,
 * or onError with a message. A transport failure, a non-2xx status, a missing body and a body
 * whose success flag is not 1 all go to onError. Every case except the transport failure also logs
 * the call and response through AppUtils.
 */
package app.network3

import com.caldanix.android.models.response.CouponValidate
import com.caldanix.android.models.response.GeneralResponse
import app.utils.AppUtils
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class CouponValidateCallback(
    private val onSuccess: (GeneralResponse<CouponValidate>) -> Unit,
    private val onError: (String) -> Unit
) : Callback<GeneralResponse<CouponValidate>> {

    override fun onFailure(call: Call<GeneralResponse<CouponValidate>>, t: Throwable) {
        onError.invoke(t.localizedMessage ?: "Server error! please try again.")
    }

    override fun onResponse(call: Call<GeneralResponse<CouponValidate>>, response: Response<GeneralResponse<CouponValidate>>) {
        if (response.raw().isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                // Only a success value of exactly 1 counts as success. Any other value reports the
                // server's message, or the generic text when that message is null.
                if (responseBody.success == 1) {
                    onSuccess.invoke(responseBody)
                } else {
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

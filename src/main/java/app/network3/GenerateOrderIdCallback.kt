/*
 * Maps the reply to an order creation request onto the supplied order handlers. A 2xx status with
 * a non-null body whose success flag is 1 is passed to onSuccess. A transport failure, an error
 * status, an empty body or any other flag value gives onError a message instead. All of these
 * except the transport failure are recorded through AppUtils.
 */
package app.network3

import android.util.Log
import com.caldanix.android.models.response.GeneralResponse
import com.caldanix.android.models.response.GenerateOrderId
import app.utils.AppUtils
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import payment.OrderErrorHandler
import payment.OrderResponseHandler

class GenerateOrderIdCallback(
    private val onSuccess: OrderResponseHandler,
    private val onError: OrderErrorHandler
) : Callback<GeneralResponse<GenerateOrderId>> {

    override fun onFailure(call: Call<GeneralResponse<GenerateOrderId>>, t: Throwable) {
        // The exception's localized message is used when present; otherwise the generic text is
        // used.
        onError.invoke(t.localizedMessage ?: "Server error! please try again.")
    }

    override fun onResponse(call: Call<GeneralResponse<GenerateOrderId>>, response: Response<GeneralResponse<GenerateOrderId>>) {
        if (response.raw().isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                if (responseBody.success == 1) {
                    // Only a fixed tag and text are logged, so no order data reaches the log.
                    Log.e("Success", "ResponseGenerateOrderId")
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

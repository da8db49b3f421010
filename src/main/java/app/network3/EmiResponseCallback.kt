/*
 * Routes the outcome of an Emi request to two handlers stored as function-typed fields: onSuccess
 * receives the EmiResponseData when HTTP succeeded, a body exists and its boolean success flag is
 * true, while onError receives a message string otherwise. Both non-transport failure paths call
 * onError first and then AppUtils.handleFailedResponse.
 */
package app.network3

import com.caldanix.android.models.response.EmiResponseData
import app.briravio.EmiListMapper
import app.briravio.EmiErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.utils.AppUtils

class EmiResponseCallback (
    onSuccess: EmiListMapper,
    onError: EmiErrorHandler
) : Callback<EmiResponseData> {
    @JvmField
    val onSuccess: (EmiResponseData) -> Unit = onSuccess

    @JvmField
    val onError: (String) -> Unit = onError

    override fun onFailure(call: Call<EmiResponseData>, t: Throwable) {
        onError(t.localizedMessage ?: "")
    }

    override fun onResponse(
        call: Call<EmiResponseData>,
        response: Response<EmiResponseData>
    ) {
        if (response.raw().isSuccessful && response.body() != null) {
            val data = response.body()
            if (data != null && data.success) {
                onSuccess.invoke(data)
            } else {
                // Here the message comes from the body's response field rather than fixed text.
                onError.invoke(response.body()!!.response ?: "")
                AppUtils.handleFailedResponse(call, response)
            }
        } else {
            onError.invoke("Server error! please try again.")
            AppUtils.handleFailedResponse(call, response)
        }
    }
}

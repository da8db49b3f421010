/*
 * Turns a Retrofit callback for a course package response into two lambdas: onSuccess gets the
 * whole GeneralResponse only when HTTP succeeded, a body exists and its success field equals 1,
 * and onError gets a message string in every other case.
 */
package app.network3

import com.caldanix.android.models.response.CoursePackageModel
import com.caldanix.android.models.response.GeneralResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.utils.AppUtils

class CoursePackageCallback(
    @JvmField val onSuccess: (TwoPackReponse: GeneralResponse<CoursePackageModel>) -> Unit,
    @JvmField val onError: (message: String) -> Unit
) :
    Callback<GeneralResponse<CoursePackageModel>> {
    override fun onFailure(call: Call<GeneralResponse<CoursePackageModel>>, t: Throwable) {
        // Transport failures land here; the fixed fallback covers a throwable with no localized
        // message, and handleFailedResponse is not called on this path.
        onError(t.localizedMessage ?: "Server error! please try again.")
    }

    override fun onResponse(call: Call<GeneralResponse<CoursePackageModel>>, response: Response<GeneralResponse<CoursePackageModel>>) {
        if (response.raw().isSuccessful && response.body() != null) {
            val data = response.body()
            if (data!!.success == 1) {
                onSuccess.invoke(data)
            } else {
                onError.invoke(data.message ?: "Server error! please try again.")
                AppUtils.handleFailedResponse(call, response)
            }
        } else {
            onError.invoke("Server error! please try again.")
            AppUtils.handleFailedResponse(call, response)
        }
    }
}

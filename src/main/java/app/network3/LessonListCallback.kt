/*
 * Maps a lesson list reply onto two handlers. A 2xx status with a non-null body whose success flag
 * is 1 reaches onSuccess. Every other reply gives onError a message and is logged through
 * AppUtils. A transport failure only reports its message.
 */
package app.network3

import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel
import app.utils.AppUtils
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class LessonListCallback(
    private val onSuccess: (LessonTSListSuccessModel) -> Unit,
    private val onError: (String) -> Unit
) : Callback<LessonTSListSuccessModel> {

    override fun onFailure(call: Call<LessonTSListSuccessModel>, t: Throwable) {
        onError.invoke(t.localizedMessage ?: "Server error! please try again.")
    }

    override fun onResponse(call: Call<LessonTSListSuccessModel>, response: Response<LessonTSListSuccessModel>) {
        if (response.raw().isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                if (responseBody.success == 1) {
                    onSuccess.invoke(responseBody)
                } else {
                    // This model exposes its server text as msg, and a null msg falls back to the
                    // generic text.
                    onError.invoke(responseBody.msg ?: "Server error! please try again.")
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

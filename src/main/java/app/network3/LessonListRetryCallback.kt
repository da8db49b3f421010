/*
 * Maps a reply for lessons listed under a parent onto onSuccess or onError. Only a 2xx status with
 * a non-null body whose success flag is 1 succeeds. Failed HTTP replies are also passed to
 * AppUtils, while a transport failure only reports its message.
 */
package app.network3

import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel
import app.utils.AppUtils
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class LessonListRetryCallback(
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
                    // The server's msg is shown when present; otherwise the generic text is shown.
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

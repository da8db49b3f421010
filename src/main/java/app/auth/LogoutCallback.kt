/*
 * Handles the Retrofit result of the logout request for MyProfileActivity, hiding its activity
 * helper first on both paths. A successful HTTP response is branched on the integer success field
 * of its JSON body, showing msg and then either ending the session or just closing the screen;
 * HTTP errors and network failures are only logged with the user id.
 */
package app.auth

import android.content.Intent
import app.utils.AppUtils
import app.di.PrefManager
import logging.AppLogger
import com.google.gson.JsonObject
import com.caldanix.android.activities.ui.MyProfileActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.MainFlutterActivity
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class LogoutCallback(
    val activity: MyProfileActivity,
    val session: PrefManager,
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        AppController.getInstance().getActivityHelper(activity).hide()

        AppLogger.tag(LogoutCallback::class.java.simpleName)
        AppLogger.logException(t, "userId :%s", session.userId)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        AppController.getInstance().getActivityHelper(activity).hide()
        if (response.raw().isSuccessful) {
            // body()!! and get("success") require a JSON body containing success; a value other
            // than 0, 1 or 2 does nothing.
            val data: JsonObject = response.body()!!
            if (data.get("success").asInt == 2) {
                AppUtils.showToast(activity.applicationContext, data.get("msg").asString, 1)
                // For 2, this task's activities close before the session and user data are cleared
                // and MainFlutterActivity starts in a fresh, cleared task with isLogout set.
                activity.finishAffinity()
                AppController.getInstance().getPreferences().clearSession()
                AppUtils.clearUserData(activity.applicationContext)

                val intent = Intent(activity.applicationContext, MainFlutterActivity::class.java)
                    .putExtra("isLogout", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            } else if (data.get("success").asInt == 1) {

                AppUtils.showToast(activity.applicationContext, data.get("msg").asString, 1)
                activity.finish()
            } else if (data.get("success").asInt == 0) {
                AppUtils.showToast(activity.applicationContext, data.get("msg").asString, 1)
            }
        } else {
            val errorMsg = response.errorBody()
            AppLogger.tag(LogoutCallback::class.java.simpleName)
            AppLogger.logException(Exception(errorMsg.toString()), "userId :%s", session.userId)

        }
    }

}

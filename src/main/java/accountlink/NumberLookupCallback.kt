/*
 * Retrofit callback for a mobile-number lookup started from AddAnotherAccount. Every outcome first
 * clears the activity's loading state. A success stores the returned token, user id and mobile
 * under the secondary preference keys, then hands the token and id back to the caller with result
 * code 101 and closes the screen. HTTP failures and network errors are logged together with the
 * mobile number, and nothing is stored.
 */
package accountlink

import android.content.Intent
import app.utils.AppUtils
import com.caldanix.android.activities.addAnotherAccount.AddAnotherAccount
import com.caldanix.android.app.AppController
import com.caldanix.android.models.userInfoFromNumber.GetDFromNumber
import logging.AppLogger
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

internal class NumberLookupCallback(
    private val activity: AddAnotherAccount,
    private val mobile: String
): Callback<GetDFromNumber> {


    override fun onResponse(
        call: Call<GetDFromNumber>,
        response: Response<GetDFromNumber>
    ) {
        activity.setLoadingState(false)
        // A non-2xx status logs the error body and returns before any preference is written.
        if (!response.raw().isSuccessful){
            AppLogger.tree.tag(javaClass.simpleName)
            AppLogger.tree.logError(Exception(response.errorBody()?.string()),"mob :%s",mobile)
            AppUtils.logErrorResponse(call, response)
            return
        }
        // A null body returns silently; the loading state is already cleared.
        val responseBody = response.body()?:return
        // An application-level failure shows the server message as a toast and leaves the screen
        // open, so the user can retry.
        if (!responseBody.success){
            AppUtils.showToast(activity, responseBody.message, 1)
            return
        }
        activity.binding.emailInput.setText("")
        val preferences = AppController.getInstance().getPreferences()
        val editor = preferences.editor
        editor.putString("api_token_secondary", responseBody.userToken)
        editor.commit()
        editor.putInt("user_id_secondary", responseBody.userId)
        editor.commit()
        editor.putString("user_mob_secondary", mobile)
        editor.commit()
        activity.updateImpersonationUi(preferences.prefs.getString("api_token_secondary", null) == null)
        val sendIntent = Intent()
        sendIntent.putExtra("userToken", responseBody.userToken)
        sendIntent.putExtra("userId", responseBody.userId.toString())
        // The caller receives userId as a String extra, not an Int.
        activity.setResult(101, sendIntent)
        activity.finish()
    }

    override fun onFailure(call: Call<GetDFromNumber>, t: Throwable) {
        activity.setLoadingState(false)
        AppLogger.tree.tag(javaClass.simpleName)
        AppLogger.tree.logError(t,"mob :%s",mobile)
    }
}

/*
 * Reacts to profile update results from the view model's snackbarFlow. run collects the flow with
 * a ProfileUpdateCollector that turns off the loading flag for success, error and no-internet
 * results and ignores every other status. A success response carrying success 2 forces a logout
 * into MainFlutterActivity. Any other success value stores the new name, the profile picture and
 * an update flag in the app preferences, then shows a custom toast.
 */
package app.profile2

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.utils.AppUtils
import app.core.Resource
import com.google.gson.JsonObject
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.flutter.MainFlutterActivity
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import com.solsavik.sdk.SolsavikSDK
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdateJob(
    private val viewModel: ProfileViewModel,
    private val activity: ProfileRevampActivity
) {
    suspend fun run() {
        viewModel.snackbarFlow.collect(ProfileUpdateCollector(activity, viewModel))
    }

    class ProfileUpdateCollector(
        private val activity: ProfileRevampActivity,
        private val model: ProfileViewModel
    ) : FlowCollector<Resource<*>> {

        override suspend fun emit(value: Resource<*>) {
            // This fallback is used for the error toast and the forced-logout toast. The
            // no-internet branch has its own fallback.
            val msg = value.message ?: "Something went wrong"
            when (value.status) {
                Resource.Status.SUCCESS -> {
                    model.setLoading(false)
                    // Throws if data is null or not a JsonObject, and a missing success key makes
                    // asInt throw, so the response must carry an integer success field.
                    val json = value.data as JsonObject
                    val success = json.get("success").asInt
                    if (success == 2) {
                        AppUtils.showToast(activity, msg, Toast.LENGTH_SHORT)
                        // The task's activities are finished and the stored session and data
                        // cleared before MainFlutterActivity opens in a new, cleared task with
                        // isLogout set.
                        activity.finishAffinity()
                        AppController.getInstance().preferences.clearSession()
                        AppUtils.clearData(activity.applicationContext)
                        val intent = Intent(activity.applicationContext, MainFlutterActivity::class.java)
                        intent.putExtra("isLogout", true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                    } else {
                        val prefs = AppController.getInstance().preferences
                        // The trimmed name field is saved as user_first_name even when blank. Only
                        // a non-blank value is sent to SolsavikSDK.
                        val name = model.nameText.trim()
                        if (name.isNotEmpty()) SolsavikSDK.setUserName(name)
                        prefs.editor.putString("user_first_name", name).commit()
                        try {
                            // A missing data object, a missing profile_image or a non-string value
                            // throws and is swallowed. That leaves key_profile_pic as it was,
                            // while profile_updated is still set.
                            val url = (json.get("data") as JsonObject).get("profile_image").asString
                            AppController.getInstance().preferences.editor.putString("key_profile_pic", url.trim()).commit()
                        } catch (e: Exception) { }
                        AppController.getInstance().preferences.editor.putBoolean("profile_updated", true).commit()
                        // Custom success toast, horizontally centred
                        try {
                            val view = LayoutInflater.from(activity).inflate(R.layout.custom_toast_view_success, null)
                            view.findViewById<TextView>(R.id.customToastText).text = "Your profile has been successfully updated!"
                            val toast = Toast(activity)
                            toast.view = view
                            toast.duration = Toast.LENGTH_SHORT
                            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                            toast.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    model.setLoading(false)
                    AppUtils.showToast(activity, msg, Toast.LENGTH_SHORT)
                }
                Resource.Status.INTERNET -> {
                    model.setLoading(false)
                    AppUtils.showToast(activity, value.message ?: "Please connect to internet", Toast.LENGTH_SHORT)
                }
                else -> {}
            }
        }
    }
}

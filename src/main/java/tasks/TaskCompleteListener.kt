/*
 * Handles completion of a Play services Task in one of three ways chosen by kind, casting target
 * to match. Kind 0 stores and forwards an FCM token for an onboarding screen, kind 1 only logs the
 * outcome, and any other kind relays the result or error to a Flutter MethodChannel.
 */
package tasks

import io.flutter.plugin.common.MethodChannel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moengage.firebase.MoEFireBaseHelper
import com.caldanix.android.app.AppController
import com.caldanix.android.onboarding.ui.login.ui.activity.OnboardingActivity
import logging.AppLogger

class TaskCompleteListener(private val target: Any?, private val kind: Int) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (this.kind) {
            0 -> {
                target as OnboardingActivity
                if (!task.isSuccessful) {
                    AppLogger.tag(target.logTag)
                    AppLogger.log("Fetching FCM registration token failed %s", task.exception)
                } else {
                    // A successful task is taken to carry a non-null String token; a null result
                    // throws at the !! below.
                    val token = task.result as String?
                    AppLogger.tag(target.logTag)
                    AppLogger.log("FCM Token received")
                    val helper = MoEFireBaseHelper.getInstance()
                    val applicationContext = target.applicationContext
                    helper.passPushToken(applicationContext, token!!)
                    AppController.getInstance().getPreferences().editor.putString("fb_token", token).commit()
                }
            }
            // target is unused in this branch and may be anything, including null.
            1 -> {
                if (task.isSuccessful) {
                    AppLogger.log("task successful")
                } else {
                    AppLogger.log("task unsuccessful")
                }
            }
            else -> {
                target as MethodChannel.Result
                if (task.isSuccessful) {
                    target.success(task.result)
                } else {
                    val exception = task.exception
                    // With no exception attached, a generic message is sent under the
                    // firebase_analytics code.
                    target.error(
                        "firebase_analytics",
                        if (exception != null) exception.message else "An unknown error occurred",
                        null
                    )
                }
            }
        }
    }
}

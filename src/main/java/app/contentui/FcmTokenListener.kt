package app.contentui

import android.content.Context
import logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moengage.firebase.MoEFireBaseHelper
import com.caldanix.android.app.AppController

class FcmTokenListener(private val context: Context) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // On failure the token is neither forwarded nor stored; only the exception is logged.
        if (!task.isSuccessful) {
            AppLogger.tree.tag("Utils")
            AppLogger.tree.d("Fetching FCM registration token failed %s", task.exception)
            return
        }
        // Get new FCM registration token
        val token = task.result
        AppLogger.tree.tag("Utils")
        AppLogger.tree.d("FCM Token : %s", token)
        // The token goes to MoEngage for push, then is saved synchronously under "fb_token".
        MoEFireBaseHelper.getInstance().passPushToken(context, token)
        AppController.getInstance()
            .preferences.editor
            .putString("fb_token", token)
            .commit()
    }
}

package tasks

import androidx.fragment.app.m_2
import io.flutter.plugin.common.MethodChannel
import com.google.android.gms.tasks.Task
import com.moengage.firebase.MoEFireBaseHelper
import com.caldanix.android.app.AppController
import com.caldanix.android.onboarding.ui.login.ui.activity.OnboardingActivity
import logging.AppLogger
import taskcallbacks.OnCompleteListener

/**
 * kind picks the branch. Target must have the type that branch casts to, except for kind 1, which
 * passes it on without a cast.
 */
class TaskCompleteListener(private val target: Any?, private val kind: Int) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (this.kind) {
            0 -> {
                target as OnboardingActivity
                if (!task.o()) {
                    AppLogger.tag(target.logTag)
                    AppLogger.log("Fetching FCM registration token failed %s", task.j())
                } else {
                    val token = task.k() as String?
                    AppLogger.tag(target.logTag)
                    AppLogger.log("FCM Token received")
                    // Double-checked creation. The outer check avoids locking once b exists, and
                    // the inner check stops two threads from each creating one.
                    if (MoEFireBaseHelper.b == null) {
                        synchronized(MoEFireBaseHelper::class.java) {
                            if (MoEFireBaseHelper.b == null) {
                                MoEFireBaseHelper.b = MoEFireBaseHelper()
                            }
                        }
                    }
                    val helper = MoEFireBaseHelper.b as MoEFireBaseHelper
                    val applicationContext = target.applicationContext
                    // token!! throws if the task succeeded with a null result.
                    helper.b(applicationContext, token!!)
                    AppController.getInstance().getPreferences().editor.putString("fb_token", token).commit()
                }
            }
            1 -> {
                // Runs whether or not the task succeeded.
                m_2.c(target)
                if (task.o()) {
                    AppLogger.log("task successful")
                } else {
                    AppLogger.log("task unsuccessful")
                }
            }
            else -> {
                target as MethodChannel.Result
                if (task.o()) {
                    target.success(task.k())
                } else {
                    val exception = task.j()
                    // A null exception still reports an error, with a generic message.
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

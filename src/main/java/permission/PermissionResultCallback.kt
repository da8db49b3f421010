/*
 * Handles the boolean result of PermissionActivity's permission request. It records the status
 * through a TaskExecutor task, then runs PermissionUtils' granted or denied handling with the
 * activity's intent extras, and finally finishes the activity.
 */
package permission

import callbacks.ResultCallback
import com.moengage.pushbase.internal.activity.PermissionActivity
import logging.AppLogger
import pushpermission.PermissionStatusTask
import pushpermission.PermissionUtils
import tasks.TaskExecutor

internal class PermissionResultCallback(private val activity: PermissionActivity) :
    ResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        try {
            // The status task is queued for both outcomes, before the branch.
            TaskExecutor.getInstance().execute(PermissionStatusTask(isGranted = isGranted))
            if (isGranted) {
                AppLogger.print(message = PermissionActivity.f(activity))
                PermissionUtils.onPermissionGranted(activity.applicationContext, activity.intent.extras)
            } else {
                AppLogger.print(message = PermissionActivity.g(activity))
                PermissionUtils.onPermissionDenied(activity.applicationContext, activity.intent.extras)
            }
            AppLogger.print(message = PermissionActivity.h(activity))
            activity.finish()
        } catch (e: Throwable) {
            AppLogger.print(1, e, message = PermissionActivity.i(activity))
        }
    }
}

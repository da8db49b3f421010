/*
 * Restarts the app into one of its own activities, named relative to the package name, when
 * enabled is true; otherwise it does nothing.
 */
package app.contentui

import android.content.ComponentName
import android.content.Context
import android.content.Intent

suspend fun LaunchActivityCoroutine(context: Context, enabled: Boolean, activityName: String) {
    if (enabled) {
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the target becomes
        // the only activity in a fresh task.
        context.startActivity(
            Intent()
                .setComponent(
                    ComponentName(
                        context.packageName,
                        context.packageName + "." + activityName
                    )
                )
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/*
 * Enables the activity component named by activityName, disables the other ComponentType entries,
 * then relaunches the app into it. The relaunch is launched on the main dispatcher from the
 * receiver scope.
 */
package app.contentui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.launcher.ComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

suspend fun CoroutineScope.ToggleComponentCoroutine(
    context: Context,
    activityName: String
) {
    // Stays false when no ComponentType name contains activityName; nothing is toggled then, and
    // the relaunch does nothing.
    var enabled = false
    val pm = context.packageManager

    for (component in ComponentType.values()) {
        // The match is case-sensitive, and the break stops the loop after the first matching
        // entry.
        if (component.name.contains(activityName)) {
            pm.setComponentEnabledSetting(
                ComponentName(context, context.packageName + "." + activityName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            for (toDisable in ComponentType.values()) {
                // Disabled components are named from the lowercased enum name, while the enabled
                // one uses activityName exactly as passed.
                if (!toDisable.name.contains(activityName)) {
                    context.packageManager.setComponentEnabledSetting(
                        ComponentName(
                            context,
                            context.packageName + "." + toDisable.name.lowercase(
                                Locale.ROOT
                            )
                        ),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
            enabled = true
            break
        }
    }

    // Wait two seconds, then relaunch on the main thread
    delay(2000)
    launch(Dispatchers.Main) {
        LaunchActivityCoroutine(context, enabled, activityName)
    }
}

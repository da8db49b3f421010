/*
 * Shows a full-size Compose message in the container when remote config schedules a launcher icon
 * whose alias is not yet enabled. update() parses a JSON list of AppIconConfig and picks the entry
 * whose time window holds the current time. It builds a lowercased alias name from that entry and
 * checks it against AppController.sessionToken, the PackageManager and the LauncherIcon enum in
 * turn. A failed check ends the call with no callback and no view. Only the view work moves to the
 * main dispatcher.
 */
package app.contentui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.launcher.LauncherIcon
import app.model.AppIconConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AppIconUpdater
 *
 * This class is responsible for:
 * 1. Reading remote config for app icons
 * 2. Checking schedule validity
 * 3. Checking whether the matching launcher alias is already enabled
 * 4. Displaying a message view in the given container
 */
class AppIconUpdater(
    private val context: Context,
    private val container: ViewGroup,
    private val onResult: (Boolean) -> Unit
) {

    suspend fun update() {

        val currentTimeMillis = System.currentTimeMillis()

        // A missing or malformed JSON value lands in the catch, so no icon is scheduled and the
        // default name is used.
        val appIcons: List<AppIconConfig> = try {

            val listType = object : TypeToken<List<AppIconConfig?>?>() {}.type

            GsonBuilder().create()
                .fromJson<List<AppIconConfig>>(
                    FeatureFlags.remoteConfig.getString(RK.APP_ICON_CONFIG.k),
                    listType
                )

        } catch (e: Exception) {

            emptyList()
        }

        val sortedAppIcons = appIcons.sortedWith(ReverseOrderComparator())

        // The window includes its start and excludes its end: with startTime 1000 and endTime
        // 2000, now 1999 matches but now 2000 does not. Of several matches, the first after
        // sorting wins.
        val appIcon = sortedAppIcons.firstOrNull { it ->

            currentTimeMillis >= it.startTime &&
                    currentTimeMillis < it.endTime
        }

        // A config iconName of "Winter" becomes "siqWinter" and then "siqwinter"; with no match
        // the name becomes "siqdefault".
        val iconName = appIcon?.iconName?.let { "siq" + it } ?: "SIQDefault"

        val name = iconName.lowercase()

        /**
         * Skip if the name matches the stored one
         */
        if (name.equals(AppController.sessionToken, ignoreCase = true)) return

        val packageManager = context.packageManager

        val componentName = ComponentName(
            context,
            context.packageName + ".${name}"
        )

        // A component whose state was never changed reports COMPONENT_ENABLED_STATE_DEFAULT, which
        // counts here as not enabled.
        val isEnabled =
            packageManager.getComponentEnabledSetting(componentName) ==
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        if (isEnabled) return

        for (icon in LauncherIcon.values()) {
            if (name.equals(icon.name, ignoreCase = true)) {
                // onResult runs on the caller's dispatcher before the view is built. If no
                // LauncherIcon name matches, onResult is never called and nothing is shown.
                onResult(true)

                withContext(Dispatchers.Main) {

                    val composeView = ComposeView(context).apply {
                        setContent {
                            // name is already lowercase, so the case-insensitive check picks the
                            // reset message only for the default icon.
                            QualitySheetBinding.Content(
                                appIconName = name,
                                message = if (name.equals("SIQDefault", ignoreCase = true))
                                    stringResource(R.string.icon_reset_message)
                                else
                                    stringResource(R.string.icon_update_message)
                            )
                        }
                    }

                    container.addView(
                        composeView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
                return
            }
        }


    }
}

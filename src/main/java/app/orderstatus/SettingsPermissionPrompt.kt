/*
 * Shows a long message asking for a permission, with an "Open Settings" action. If that action is
 * chosen, it opens this app's system details page so the user can grant the permission there.
 */
package app.orderstatus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.compose.ImagePickerHandler
import app.compose.DialogLength

class SettingsPermissionPrompt(
    private val host: ImagePickerHandler,
    private val context: Context
) {
    suspend fun prompt() {
        val event = host.messageHost.showMessage(
            "Please grant the required permission to access this feature.",
            "Open Settings",
            DialogLength.Long
        )
        // Ordinal 1 is the result of pressing the "Open Settings" action
        if (event.ordinal == 1) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // A "package:" URI naming this app makes the intent target its own settings page.
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
        }
    }
}

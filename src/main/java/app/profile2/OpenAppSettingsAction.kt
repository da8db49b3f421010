/*
 * Opens the system app-details settings screen for this app.
 */
package app.profile2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity

class OpenAppSettingsAction(val activity: ProfileRevampActivity) : () -> Unit {
    override fun invoke() {
        // The package URI from fromParts selects this app's details page, and NO_HISTORY drops
        // that screen from history once the user leaves it.
        activity.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addCategory(Intent.CATEGORY_DEFAULT)
        )
    }
}

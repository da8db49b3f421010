/*
 * Handles the result of the image-permission request: a grant opens the image picker, and a
 * refusal may offer a dialog that leads to the app's settings page.
 */
package app.profile2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.app.ActivityCompat
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity

class PermissionCheckCallback(
    val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val context: Context,
    val showDialog: (message: String, positiveText: String, onPositiveClick: () -> Unit) -> Unit,
    val activity: ProfileRevampActivity
) :
    (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            imagePickerLauncher.launch("image/*")
        } else {
            // After a denial, shouldShowRequestPermissionRationale returns false when the system
            // will no longer prompt, so only then does the dialog send the user to settings; a
            // true result, or a context that is not an Activity, does nothing.
            if (context is Activity && !ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                    else Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) showDialog(
                "Please grant the required permission to access this feature.",
                "Open Settings",
                OpenAppSettingsAction(activity)
            )
        }
    }
}

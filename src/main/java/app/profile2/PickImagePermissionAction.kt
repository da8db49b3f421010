/*
 * Starts the profile-image pick: after calling load on the optional loader, it opens the image
 * picker at once if media-read permission is held, and otherwise requests that permission through
 * permissionLauncher.
 */
package app.profile2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import app.compose2.LifecycleOwnerValue

class PickImagePermissionAction(
    val loader: LifecycleOwnerValue?,
    val context: Context,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        loader?.load()
        // From Android 13 (TIRAMISU) on, READ_MEDIA_IMAGES governs image access in place of
        // READ_EXTERNAL_STORAGE, so the permission is chosen by SDK level.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_MEDIA_IMAGES
            else
                Manifest.permission.READ_EXTERNAL_STORAGE

        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            imagePickerLauncher.launch("image/*")
        } else {
            permissionLauncher.launch(permission)
        }
    }
}

/*
 * Acts as a click handler that hides the soft keyboard and then asks for camera access together
 * with the permission from AppUtils.readVideoPermission.
 */
package unnamed

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.utils.AppUtils

class CameraPermissionRequest(
    private val keyboardController: SoftwareKeyboardController?,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
) : () -> Unit {

    override fun invoke() {
        // The keyboard may be absent, so a null controller just skips this step and the request
        // still goes out.
        keyboardController?.hide()

        // Both permissions go in one launch, so the launcher's callback gets a single result map
        // covering both.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                AppUtils.readVideoPermission()
            )
        )
    }

}

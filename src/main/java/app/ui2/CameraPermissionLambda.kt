/*
 * Requests the camera permission when it is missing and reports through FalseResultLambda, so any
 * result handed to it reaches callback as false. It sets AnalyticsConstants.isRequestingPermission
 * first. When a request is needed, it stores that lambda in owner.resultCallback under owner.key
 * and then launches owner.permissionLauncher.
 */
package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import app.chat.ui.PermissionFragment
import app.chat.ui.AnalyticsConstants

class CameraPermissionLambda(
    private val owner: ComposeDialogFragment,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val resultCallback = FalseResultLambda(callback)
        AnalyticsConstants.isRequestingPermission = true

        val permissionsToRequest = mutableListOf<String>()
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                owner.requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.CAMERA)
        }

        when {
            permissionsToRequest.isNotEmpty() -> {
                owner.resultCallback[owner.key] = resultCallback
                // Both permissions are requested, though only the camera check decides whether to
                // launch.
                val permissions = arrayOf(
                    Manifest.permission.CAMERA,
                    PermissionFragment.getMediaPermission()
                )
                owner.permissionLauncher.launch(permissions)
            }
            else -> resultCallback(true)
        }
    }
}

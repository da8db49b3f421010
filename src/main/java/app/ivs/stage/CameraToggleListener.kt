/*
 * Handles the camera switch. Turning it on either asks for the camera permission or, when the
 * permission is already held, attaches the camera, shows the preview views and unmutes local
 * video. Turning it off hides the switch-camera icon and mutes local video. The permission answer
 * goes to a StageFragment.CameraPermissionCallback built from the fragment and the view model.
 */
package app.ivs.stage

import android.Manifest
import android.content.pm.PackageManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.setVisible

class CameraToggleListener(private val fragment: StageFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // apply makes the view model the receiver, so attachCamera and the mute calls go to it.
        fragment.viewModel.apply {
            if (isChecked) {
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request permission if not granted
                    val permissionCallback: (Boolean) -> Unit =
                        StageFragment.CameraPermissionCallback(fragment, this)
                    // Marks a permission prompt as under way before the request is built.
                    AnalyticsConstants.isRequestingPermission = true
                    val permissionsToRequest = mutableListOf<String>()
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permissionsToRequest.add(Manifest.permission.CAMERA)
                    }

                    if (permissionsToRequest.isNotEmpty()) {
                        // Request permissions
                        fragment.pendingCallbacks[fragment.requestCode] = permissionCallback
                        // The callback is stored under the fragment's requestCode before launching
                        // so the result can be matched to it, and the camera stays detached until
                        // that callback runs.
                        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                    } else {
                        // Already granted
                        AnalyticsConstants.isRequestingPermission = false
                        permissionCallback(true)
                    }
                } else {
                    (fragment.requireActivity().application as EventReporter).logEvent("live_video_on", AnalyticsConstants.classMetaData, null)
                    attachCamera()
                    fragment.binding.switchCameraIcon.setVisible(true)
                    fragment.binding.previewPlayer.setVisible(true)
                    fragment.binding.userPreviewLayout.setVisible(true)
                    fragment.syncPreviewState()
                    unmuteLocalVideo()
                }
            } else {
                // Switching off hides only the icon and leaves previewPlayer and userPreviewLayout
                // as they are.
                fragment.binding.switchCameraIcon.setVisible(false)
                muteLocalVideo()
            }
        }
    }
}

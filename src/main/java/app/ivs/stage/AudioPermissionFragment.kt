/*
 * Asks for the microphone permission through one activity-result launcher and reports the outcome
 * to a Boolean callback. When the permission is missing, the callback is parked in
 * pendingCallbacks and the launcher's result lambda later looks it up and invokes it.
 * AnalyticsConstants.isRequestingPermission is true while a prompt may be shown and is cleared
 * once an answer is known.
 */
package app.ivs.stage

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.chat.ui.AnalyticsConstants
import java.util.Date

open class AudioPermissionFragment : Fragment() {

    /**
     * Every request is stored under the same requestCode key, so a later request replaces a
     * callback still waiting.
     */
    val pendingCallbacks = HashMap<Int, (Boolean) -> Unit>()
    /**
     * Keeps the low 16 bits of the creation time in milliseconds, so the key lies in 0 to 65535.
     */
    val requestCode = Date().time.toInt() and 0xFFFF
    /**
     * Registered in a field initializer, so it runs at construction, before the fragment is
     * created.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        AnalyticsConstants.isRequestingPermission = false
        if (isGranted) {
            pendingCallbacks[requestCode]?.invoke(true)
        } else {
            pendingCallbacks[requestCode]?.invoke(false)
        }
    }

    fun requestAudioPermission(callback: (Boolean) -> Unit) {
        AnalyticsConstants.isRequestingPermission = true
        val permissionsToRequest = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
        }

        if (permissionsToRequest.isNotEmpty()) {
            // Request permissions
            pendingCallbacks[requestCode] = callback
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        } else {
            // Already granted
            AnalyticsConstants.isRequestingPermission = false
            callback(true)
        }
    }

    fun ensureAudioPermission(callback: (Boolean) -> Unit) {
        AnalyticsConstants.isRequestingPermission = true
        val audioGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (audioGranted) AnalyticsConstants.isRequestingPermission = false
        if (audioGranted) {
            callback(true)
        } else {
            // Delegates to requestAudioPermission, which checks the permission again and sets the
            // flag again.
            requestAudioPermission { callback(it) }
        }
    }
}

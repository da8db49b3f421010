/*
 * When invoked, sets AnalyticsConstants.permissionRequested and then either requests the media
 * permission or reports success at once. If the permission is not granted, an adapter around the
 * callback is stored in host.permissionCallbacks under host.callbackKey and
 * host.permissionLauncher is launched. If it is already granted, the adapter is called with true
 * right away.
 */
package app.ui2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.chat.ui.AnalyticsConstants
import app.chat.ui.PermissionFragment
import java.util.ArrayList

class PermissionRequestAction(private val host: ComposeDialogFragment, private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    final
    override fun invoke(p1: Boolean) {
        PermissionCallbackAdapter(callback).let { adapter ->
            AnalyticsConstants.permissionRequested = true
            // The list holds at most one entry: the media permission, and only when it is not yet
            // granted.
            ArrayList<String>().run {
                if (ContextCompat.checkSelfPermission(
                        host.requireContext(),
                        PermissionFragment.getMediaPermission()
                    ) != PackageManager.PERMISSION_GRANTED) {
                    add(PermissionFragment.getMediaPermission())
                }
                if (isNotEmpty()) {
                    // The adapter is stored under host.callbackKey before the launch starts.
                    host.permissionCallbacks[host.callbackKey] = adapter
                    host.permissionLauncher.launch(arrayOf(PermissionFragment.getMediaPermission()))
                } else {
                    // The permission is already granted, so the adapter gets true at once and no
                    // dialog is shown.
                    adapter(true)
                }
            }
        }
    }
}

/*
 * Handles the answer from the network-type permission dialog. After the blur overlay is hidden, an
 * accepted answer requests READ_PHONE_STATE only if it is not already granted. A declined answer
 * dismisses the dialog if it is still attached.
 */
package app.dispatch4

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.chat.ui.setVisible
import app.ui2.NetworkTypePermissionDialog
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class PermissionDialogHandler(
    private val activity: IVSPlayerActivity,
    private val dialog: NetworkTypePermissionDialog,
) : (Any?) -> Unit {

    override fun invoke(accepted: Any?) {
        activity.run {
            binding!!.blurView.setVisible(false)
            // A non-Boolean argument throws ClassCastException, but only after the blur view has
            // already been hidden.
            if (accepted as Boolean) {
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.READ_PHONE_STATE
                        )
                    )
                }
            } else if (dialog.activity != null && dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
    }
}

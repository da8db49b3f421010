/*
 * A dialog fragment base that asks for several permissions at once and tells the callback stored
 * under its requestCode whether all of them were granted.
 */
package app.chat.ui

import android.os.Build
import java.util.Date
import androidx.activity.result.contract.ActivityResultContracts

open class PermissionFragment : androidx.fragment.app.DialogFragment() {

    val callbacks = HashMap<Int, (Boolean) -> Unit>()
    /**
     * The current epoch millis are truncated to Int and masked to the low 16 bits, so the code is
     * always in 0..65535.
     */
    val requestCode = (Date().time).toInt() and 0xffff

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        PermissionState.isPermissionPending = false
        val grantedCount = permissions.count { it.value }
        // The callback gets true only when the granted count equals the result size, so an empty
        // result also gives true.
        callbacks[requestCode]?.invoke(grantedCount == permissions.size)
    }

    companion object {
        @JvmStatic
        fun getMediaPermission(): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                "android.permission.READ_MEDIA_IMAGES"
            else
                "android.permission.WRITE_EXTERNAL_STORAGE"
        }
    }
}

/*
 * Consumes the back key while the network is available, so back only reaches the dialog's default
 * handling when offline.
 */
package rating.ui

import android.content.DialogInterface
import android.view.KeyEvent
import app.utils.AppUtils

class RatingDialogKeyListener(private val fragment : RatingDialogFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, keyEvent : KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && AppUtils.isNetworkAvailable(fragment.requireContext())) {
            return true
        }
        return false
    }
}

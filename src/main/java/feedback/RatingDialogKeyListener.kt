package feedback

import android.content.DialogInterface
import android.view.KeyEvent
import app.utils.AppUtils

/**
 * Returning true blocks dismissal by back while online; offline, back still closes the dialog.
 */
class RatingDialogKeyListener(private val dialog: FeedBackRatingDialog) : DialogInterface.OnKeyListener {
    // Consumes the back key while a network connection is available.
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && AppUtils.isNetworkAvailable(this.dialog.requireContext())
}

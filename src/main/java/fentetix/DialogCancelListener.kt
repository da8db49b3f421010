/*
 * Forwards a cancel of the language dialog to its fragment's exit animation.
 */
package fentetix

import android.content.DialogInterface

class DialogCancelListener internal constructor(val fragment: LanguageDialogFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        fragment.animateOut()
    }
}

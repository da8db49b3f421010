/*
 * Forwards the language dialog's dismissal to its fragment's exit animation routine.
 */
package fentetix

import android.content.DialogInterface

class DialogDismissListener internal constructor(val fragment: LanguageDialogFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        fragment.animateOut()
    }
}

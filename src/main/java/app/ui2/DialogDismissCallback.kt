/*
 * Acts as a no-argument callback that, in order, reports confirmation as true, runs
 * ConfirmationHandler when the dialog still has a context, and then dismisses the dialog.
 */
package app.ui2

import confirmation.ConfirmationHandler

class DialogDismissCallback(private val onConfirm:(Boolean)->Unit,private val dialog: NetworkTypePermissionDialog):(()->Unit){
    override fun invoke() {
        onConfirm(true)
        dialog.context?.apply {
            ConfirmationHandler.handle(this)
        }
        dialog.dismiss()
    }
}

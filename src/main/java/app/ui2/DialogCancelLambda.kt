/*
 * Cancels the owner's dialog, and does nothing while owner.dialog is null.
 */
package app.ui2

class DialogCancelLambda(
    private val owner: ComposeDialogFragment
) : () -> Unit {
    override fun invoke() {
        owner.dialog?.cancel()
    }
}

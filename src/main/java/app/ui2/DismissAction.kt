/*
 * Dismiss handler that reports false to the caller, tells the permission helper about the decline
 * when a context exists, then closes the dialog.
 */
package app.ui2

import va.PermissionDialogHelper

class DismissAction(
    val onDismiss: Function1<Boolean, Unit>,
    val owner: NetworkTypePermissionDialog
) : Function0<Unit> {
    override fun invoke() {
        onDismiss.invoke(false)
        owner.context?.let { PermissionDialogHelper.onDeclined(it) }
        owner.dismiss()
    }
}

/*
 * Composer callback that reruns NetworkTypePermissionDialog.composeDialogBody for the held dialog
 * and onResult, passing changed with bit 1 set through b_2.e; changedFlags is ignored.
 */
package app.ui2

class FeedbackContentLambda(
    val dialog: NetworkTypePermissionDialog,
    val onResult: (Boolean) -> Unit,
    val changed: Int
) : (p1.i_2, Int) -> Unit {
    override fun invoke(composer: p1.i_2, changedFlags: Int) {
        NetworkTypePermissionDialog.composeDialogBody(
            dialog, onResult, composer, com.google.gson.internal.b_2.e(changed or 1)
        )
    }
}

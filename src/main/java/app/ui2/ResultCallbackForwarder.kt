/*
 * Forwards each boolean to the dialog's onResult, read at call time; while onResult is null the
 * value is dropped.
 */
package app.ui2

class ResultCallbackForwarder(val dialog: NetworkTypePermissionDialog) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val function1 = dialog.onResult
        if (function1 != null) {
            function1.invoke(granted)
        }
    }
}

/*
 * A no-argument action that always calls callback with true; it is the first entry's action in
 * ActionButtonsContent.
 */
package app.ui2

class TrueCallbackAction(
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}

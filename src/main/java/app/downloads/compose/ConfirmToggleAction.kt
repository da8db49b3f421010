/*
 * Callable action that runs onConfirm first, then calls onToggle with false.
 */
package app.downloads.compose

class ConfirmToggleAction(
    private val onConfirm: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        onToggle(false)
    }
}

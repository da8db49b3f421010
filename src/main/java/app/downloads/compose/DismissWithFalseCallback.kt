/*
 * Reports false to its result callback each time it is invoked.
 */
package app.downloads.compose

class DismissWithFalseCallback(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}

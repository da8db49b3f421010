/*
 * A callback that resets the shared counter to zero, then reports false to onCountChange.
 */
package app.comments.ui

import androidx.compose.runtime.MutableState

class ResetAndNotify(
    private val counter: MutableState<Int>,
    private val onCountChange: (Boolean) -> Unit
) : () -> Unit
 {
    override fun invoke() {
        counter.value = 0
        onCountChange(false)
    }
}

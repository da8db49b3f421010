/*
 * Each call sets `dismissedState` to false and `pendingState` to true, writing a state only when
 * its value differs. This avoids redundant snapshot writes, and repeated calls change nothing
 * further.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class SheetStateToggle(
    private val dismissedState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        with(dismissedState) { if (value) value = false }
        with(pendingState) { if (!value) value = true }
    }
}

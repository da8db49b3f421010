/*
 * Sets the held boolean state to the passed value, writing only when the value actually changes.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class ToggleStateUpdater(
    val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (state.value != checked) {
            state.value = checked
        }
    }
}

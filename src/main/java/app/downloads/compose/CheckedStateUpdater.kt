/*
 * Writes a boolean into the held state only when it differs, so an equal value causes no state
 * write.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class CheckedStateUpdater(
    val showDialogState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (showDialogState.value != isChecked) {
            showDialogState.value = isChecked
        }
    }
}

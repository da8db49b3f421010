/*
 * Callable setter for a boolean MutableState that writes only when the new value differs from the
 * current one.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class BooleanStateUpdater(private val state: MutableState<Boolean>) :
    Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (state.value != value) {
            state.value = value
        }
    }
}

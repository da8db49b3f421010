/*
 * Wraps a Boolean MutableState as a callable that writes its argument straight into it.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}

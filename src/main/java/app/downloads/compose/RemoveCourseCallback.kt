/*
 * Callback that sets its held Boolean state to false when invoked.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState

class RemoveCourseCallback(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

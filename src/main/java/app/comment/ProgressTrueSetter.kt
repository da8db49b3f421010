/*
 * Sets the shared loading flag to true; CommentUpdateRunner uses it for LOADING updates.
 */
package app.comment

import androidx.compose.runtime.MutableState

class ProgressTrueSetter(private val loadingState: MutableState<Boolean>) {
    fun run() {
        loadingState.value = true
    }
}

/*
 * Focuses a field and then shows the software keyboard, run as a suspend block in a coroutine
 * scope.
 */
package app.profile2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallback(
    private val loadingState: FocusRequester,
    private val onDone: SoftwareKeyboardController?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Request focus for the field
        loadingState.requestFocus()

        // The keyboard appears only after this 400 ms pause, so cancelling the coroutine here
        // leaves focus requested but no keyboard.
        delay(400L)

        // Show the keyboard
        onDone?.show()
    }
}

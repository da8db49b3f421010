/*
 * Shows a modal dialog that back presses and outside taps cannot close.
 */
package app.profile2

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object ProfileComposables2 {

    @Composable
    fun EmptyScreen() {

        Dialog(
            onDismissRequest = NoOpAction,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            content = dialogContent
        )
    }

    /**
     * Ignores every dismiss request, so the dialog goes away only when it leaves the composition.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {

        }

    }
}

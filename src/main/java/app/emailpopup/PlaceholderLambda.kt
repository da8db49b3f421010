package app.emailpopup

import androidx.compose.runtime.Composable

/**
 * Passed as the layout content, so the sheet has an empty screen behind it.
 */
object PlaceholderLambda {
    // Empty screen content behind the bottom sheet.
    @Composable
    fun Content() {
    }
}

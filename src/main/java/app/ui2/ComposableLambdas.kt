/*
 * Exposes the close-icon and continue-button composables as properties, so every caller gets the
 * same lambda instances rather than new ones.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName", "ktlint")
object ComposableLambdas {
    val closeIconLambda: @Composable () -> Unit = CloseIconLambda
    val continueButtonLambda: @Composable RowScope.() -> Unit = ContinueButtonLambda
}

/*
 * Holds two fixed composable lambdas: one takes a list and draws nothing, the other draws a
 * loading indicator as a lazy list item.
 */
package app.notification.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator

object ComposableLambdas {
    // Intentionally renders nothing
    val listLambda: @Composable (List<*>) -> Unit = { }

    /**
     * The indicator is 36dp with 24dp padding on each side, so 84dp across.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.padding(24.dp).size(36.dp))
    }
}

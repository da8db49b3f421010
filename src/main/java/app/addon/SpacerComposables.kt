/*
 * Holds a reusable lazy-list item lambda that emits a fixed 6 dp vertical Spacer as an item.
 */
package app.addon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerComposables {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(6.dp))
    }
}

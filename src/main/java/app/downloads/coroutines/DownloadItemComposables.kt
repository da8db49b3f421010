/*
 * Holds one shared composable for a lazy list item scope, kept in a companion object, that draws
 * only a Spacer 6 dp tall.
 */
package app.downloads.coroutines

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

internal class DownloadItemComposables {

    companion object {
        val itemLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(6.dp))
        }
    }
}

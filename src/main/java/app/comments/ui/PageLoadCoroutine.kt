/*
 * Scrolls a LazyListState to the item at the current index value, and discards any exception that
 * scrollToItem throws.
 */
package app.comments.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal class PageLoadCoroutine(
    val viewModel: LazyListState,
    val index: MutableState<Int>
){
    suspend fun run() {
        try {
            viewModel.scrollToItem(index.value)
        } catch (e: Exception) {
            // scroll failures are ignored
        }
    }
}

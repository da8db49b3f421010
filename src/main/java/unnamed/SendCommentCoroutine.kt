/*
 * Scrolls the given list to its first item immediately, without animation, suspending until the
 * jump is done.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

suspend fun sendCommentCoroutine(listState: LazyListState) {
    listState.scrollToItem(0)
}

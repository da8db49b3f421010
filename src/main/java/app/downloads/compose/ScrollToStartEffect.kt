/*
 * Animates a lazy list backward by the number of pixels stored in offsetState; a stored 0 leaves
 * the list in place.
 */
package app.downloads.compose

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToStartEffect(
    scrollState: LazyListState,
    offsetState: MutableState<Int>
) {
    // The value is negated because a positive delta scrolls toward the end.
    scrollState.animateScrollBy(-offsetState.value.toFloat())
}

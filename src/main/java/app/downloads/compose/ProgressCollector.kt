/*
 * Scrolls a lazy list by the pixel amount currently held in progressState, as an animation. invoke
 * suspends until that scroll animation finishes.
 */
package app.downloads.compose

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ProgressCollector(
    private val repository: LazyListState,
    private val progressState: MutableState<Int>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val downloadTask = repository
        val progress = progressState.value.toFloat()
        downloadTask.animateScrollBy(progress)
    }
}

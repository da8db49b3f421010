/*
 * Coroutine body that waits five seconds and stops if its scope was cancelled during the wait.
 * Otherwise it suspends until the bottom sheet has been shown.
 */
package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class SheetHideAfterDelay(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(5000)
        scope.coroutineContext.ensureActive()
        sheetState.show()
    }
}

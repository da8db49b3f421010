/*
 * Coroutine body that suspends until the sheet is hidden. It is passed to launch as the block, and
 * its scope argument is unused.
 */
package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class SheetShowAction(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

/*
 * Shows the modal bottom sheet after a five-second delay.
 */
package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

@OptIn(ExperimentalMaterialApi::class)
class SheetAutoShowJob(
    private val sheetState: ModalBottomSheetState
) {
    suspend fun run() {
        delay(5000)
        // If the coroutine was cancelled during the wait, ensureActive throws, so a cancelled
        // caller never shows the sheet.
        coroutineContext.ensureActive()

        sheetState.show()
    }
}

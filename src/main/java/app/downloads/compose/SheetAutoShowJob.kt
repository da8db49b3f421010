package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import contextcheck.checkActive
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

@OptIn(ExperimentalMaterialApi::class)
class SheetAutoShowJob(
    private val sheetState: ModalBottomSheetState
) {
    suspend fun run() {
        // Waits five seconds. Cancelling the effect during the wait means show() is never reached.
        delay(5000)
        checkActive(coroutineContext)

        sheetState.show()
    }
}

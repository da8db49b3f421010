package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class LoadContentCoroutine(
    private val sheetState: ModalBottomSheetState,
) {
    /**
     * Suspends until sheetState.hide() returns, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.hide()
    }
}

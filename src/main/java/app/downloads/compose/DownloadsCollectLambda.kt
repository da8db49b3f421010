package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class DownloadsCollectLambda(val source: ModalBottomSheetState) {
    /**
     * Suspends for as long as source.hide() does, adding nothing.
     */
    suspend fun collect() {
        source.hide()
    }

}

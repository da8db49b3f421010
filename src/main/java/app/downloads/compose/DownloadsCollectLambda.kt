package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState as z3_2

@OptIn(ExperimentalMaterialApi::class)
class DownloadsCollectLambda(val source: z3_2) {
    /**
     * Suspends for as long as source.hide() does, adding nothing.
     */
    suspend fun collect() {
        source.hide()
    }

}

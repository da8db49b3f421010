/*
 * Suspends until the given modal bottom sheet state finishes hiding its sheet.
 */
package app.emailpopup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class DismissSheetCoroutine(
    private val state: ModalBottomSheetState
) {
    suspend fun run() {
        state.hide()
    }
}

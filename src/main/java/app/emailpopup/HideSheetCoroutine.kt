/*
 * Wraps a suspending hide of the given sheet state, for launching from a click.
 */
package app.emailpopup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class HideSheetCoroutine(
    private val state: ModalBottomSheetState
) {
    suspend fun run() {
        state.hide()
    }
}

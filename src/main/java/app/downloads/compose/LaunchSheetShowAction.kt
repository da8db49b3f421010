/*
 * Launches SheetShowAction on the given scope. A plain click handler can then start the suspending
 * sheet call and return at once, without waiting for it.
 */
package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class LaunchSheetShowAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = SheetShowAction(sheetState))
    }
}

/*
 * Turns on selection mode in the folder view model, then launches SheetShowAction on the given
 * scope. The flag is set synchronously, before the suspending sheet call starts, so it is already
 * true while the sheet animates.
 */
package app.downloads.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SetFlagAndLaunchAction(
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        viewModel.isSelectionMode = true
        scope.launch(block = SheetShowAction(sheetState))
    }
}

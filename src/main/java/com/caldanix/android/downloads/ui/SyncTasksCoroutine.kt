/*
 * Opens the filter bottom sheet after copying the current filter list into
 * viewModel.downloadItems, and does nothing when the sheet is already visible.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import app.state2.DownloadFilterModel

class SyncTasksCoroutine(
    val sheetState: ModalBottomSheetState,
    val viewModel: DownloadViewModel,
    val downloadTypes: State<SnapshotStateList<DownloadFilterModel>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!sheetState.isVisible) {
            // Copy the current filters before the sheet is shown
            viewModel.downloadItems.clear()
            viewModel.downloadItems.addAll(downloadTypes.value.toMutableList())
            // show() suspends until the sheet animation ends and throws if the coroutine is
            // cancelled in the meantime.
            sheetState.show()
        }
    }
}

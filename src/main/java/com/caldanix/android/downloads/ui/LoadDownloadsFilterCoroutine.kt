/*
 * Refills the downloaded types list from the view model's download items each time the sheet
 * becomes hidden while no download is pending.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.runtime.snapshotFlow
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class LoadDownloadsFilterCoroutine(
    private val sheetState: ModalBottomSheetState,
    private val viewModel: DownloadViewModel
) {
    suspend fun run() {
        // snapshotFlow emits only when visibility changes, and collect suspends until the calling
        // coroutine is cancelled.
        snapshotFlow { sheetState.isVisible }.collect { isVisible ->
            if (!isVisible && !viewModel.isDownloadPending) {
                viewModel.isDownloadPending = false

                val downloadedTypes = viewModel.downloadedTypesState
                downloadedTypes.value.clear()
                downloadedTypes.value.addAll(viewModel.downloadItems)
            }
        }
    }
}

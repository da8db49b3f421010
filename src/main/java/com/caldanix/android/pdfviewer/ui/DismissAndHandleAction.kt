package com.caldanix.android.pdfviewer.ui

import androidx.compose.runtime.MutableState
import app.download5.DownloadCommand as DownloadAction

class DismissAndHandleAction(
    private val viewModel: PDFViewerViewModel,
    private val dialogVisible: MutableState<Boolean>
) : (DownloadAction) -> Unit {

    /**
     * Hides the sheet first, then forwards the chosen action for the current content id.
     */
    override fun invoke(action: DownloadAction) {
        dialogVisible.value = false
        viewModel.onDownloadAction(viewModel.content.id, action)
    }
}

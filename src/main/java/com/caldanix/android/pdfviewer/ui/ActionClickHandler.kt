package com.caldanix.android.pdfviewer.ui

import androidx.compose.runtime.MutableState
import app.download5.DownloadCommand as DownloadAction

/**
 * An Immediate action starts the download at once. Any other action opens the download sheet
 * instead.
 */
class ActionClickHandler(private val viewModel: PDFViewerViewModel, private val dialogVisible: MutableState<Boolean>) : (DownloadAction) -> Unit {
    override fun invoke(action: DownloadAction) {
        if (action is DownloadAction.Download) {
            viewModel.onDownloadAction(viewModel.content.id, action)
        } else {
            dialogVisible.value = true
        }
    }
}

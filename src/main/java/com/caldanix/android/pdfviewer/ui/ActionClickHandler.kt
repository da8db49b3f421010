/*
 * Routes a download command from the viewer: a Download command goes straight to the view model
 * for the current content, and any other command opens the download sheet.
 */
package com.caldanix.android.pdfviewer.ui

import androidx.compose.runtime.MutableState
import app.download5.DownloadCommand

class ActionClickHandler(private val viewModel: PDFViewerViewModel, private val dialogVisible: MutableState<Boolean>) : (DownloadCommand) -> Unit {
    override fun invoke(action: DownloadCommand) {
        if (action is DownloadCommand.Download) {
            viewModel.onDownloadAction(viewModel.content.id, action)
        } else {
            dialogVisible.value = true
        }
    }
}

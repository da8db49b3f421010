/*
 * Handles a choice made in the download sheet by hiding the sheet first and then passing the
 * command to the view model with the current content's id.
 */
package com.caldanix.android.pdfviewer.ui

import androidx.compose.runtime.MutableState
import app.download5.DownloadCommand

class DismissAndHandleAction(
    private val viewModel: PDFViewerViewModel,
    private val dialogVisible: MutableState<Boolean>
) : (DownloadCommand) -> Unit {

    override fun invoke(action: DownloadCommand) {
        dialogVisible.value = false
        viewModel.onDownloadAction(viewModel.content.id, action)
    }
}

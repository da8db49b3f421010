/*
 * Closes the success dialog by resetting the view model's download-complete flag.
 */
package com.caldanix.android.pdfviewer.ui

class HideSuccessDialogReference(private val viewModel: PDFViewerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isDownloadComplete.value = false
    }
}

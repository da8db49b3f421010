/*
 * Starts printing from a click by launching PrintDocumentCoroutine on the IO dispatcher in the
 * given scope; the file is resolved there before the print dialog opens on Main.
 */
package com.caldanix.android.pdfviewer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchPrintAction(private val coroutineScope: CoroutineScope, private val activity: PDFViewerActivity, private val viewModel: PDFViewerViewModel) :
    () -> Unit {
    override fun invoke() {
        coroutineScope.launch(Dispatchers.IO) {
            PrintDocumentCoroutine(activity, viewModel)
        }
    }
}

/*
 * Prints the current PDF. A printable file is resolved from the content's id and upload URL (empty
 * when null) on the caller's dispatcher, and then on Main it goes to the system PrintManager under
 * the app name plus " Document". The adapter's file name is lowercased with spaces turned into
 * underscores, so "My File" becomes Print_my_file.pdf.
 */
package com.caldanix.android.pdfviewer.ui

import android.content.Context
import android.print.PrintManager
import com.caldanix.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printing.PrintAdapter

suspend fun PrintDocumentCoroutine(activity: PDFViewerActivity, viewModel: PDFViewerViewModel) {
    val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
    val jobName = activity.getString(R.string.app_name) + " Document"
    val printableFile = viewModel.getPdfPrintablePath.resolveFile(viewModel.content.id, viewModel.content.textUploadUrl ?: "")
    withContext(Dispatchers.Main) {
        printManager.print(
            jobName,
            PrintAdapter(
                fileName = "Print_${(viewModel.content.name ?: "").lowercase().replace(" ", "_")}.pdf",
                printableFile
            ),
            null
        )
    }
}

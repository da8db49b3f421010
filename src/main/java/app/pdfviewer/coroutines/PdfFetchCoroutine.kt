package app.pdfviewer.coroutines

import com.caldanix.android.pdfviewer.ui.PDFViewerViewModel

// Opens the PDF through the view model's loader.
class PdfFetchCoroutine(
    val viewModel: PDFViewerViewModel,
    val pageNumber: Int,
    val key: String,
    val forceRefresh: Boolean,
) {
    /**
     * Returns whatever openStream returns, untyped, with the arguments passed through unchanged.
     */
    suspend operator fun invoke(): Any? =
        viewModel.loadPDFFromUri.openStream(pageNumber, key, forceRefresh)
}

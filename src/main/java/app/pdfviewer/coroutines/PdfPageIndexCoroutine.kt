package app.pdfviewer.coroutines

import app.download6.DownloadQueryJob
import app.download6.DownloadRepository
import com.caldanix.android.pdfviewer.ui.PDFViewerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads a value from the repository on the IO dispatcher and stores it as the current page.
class PdfPageIndexCoroutine(
    val viewModel: PDFViewerViewModel,
    val rangeStart: Int,
    val rangeEnd: Int,
    val groupId: Int,
    val maxCount: Int,
) {
    suspend fun run() {
        // Throws ClassCastException if the repository is not a DownloadRepository. Exceptions here
        // reach the caller.
        val repo = viewModel.getPageNumber.repository as DownloadRepository
        // The job's result must be a Number. toInt truncates it, for example 3.9 becomes 3.
        viewModel.currentPage = (withContext(Dispatchers.IO) {
            DownloadQueryJob(repo, rangeStart, rangeEnd, groupId, maxCount).query()
        } as Number).toInt()
    }
}

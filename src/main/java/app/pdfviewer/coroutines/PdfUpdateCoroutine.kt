/*
 * Enqueues a download job built from the constructor values, using the repository behind
 * savePageNumber, and runs it on the IO dispatcher. Any exception, including a repository that is
 * not a DownloadRepository, is caught and dropped, so callers get no failure signal.
 */
package app.pdfviewer.coroutines

import app.download6.DownloadRepository
import app.download6.EnqueueDownloadJob
import com.caldanix.android.pdfviewer.ui.PDFViewerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the repository job on the IO dispatcher.
class PdfUpdateCoroutine(
    val viewModel: PDFViewerViewModel,
    val requestId: Int,
    val priority: Int,
    val retryCount: Int,
    val chunkSize: Int,
    val timeoutMillis: Int,
) {
    suspend fun run() {
        try {
            val repo = viewModel.savePageNumber.repository as DownloadRepository
            withContext(Dispatchers.IO) {
                EnqueueDownloadJob(repo, requestId, priority, retryCount, chunkSize, timeoutMillis).enqueue()
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}

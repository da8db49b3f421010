/*
 * Mirrors each Resource emitted by the flow into the view model: pdfState always follows the
 * status, while downloadState is set only on success or error. Because collectLatest is used, a
 * newer emission cancels any older one whose handling is still running, and run() suspends until
 * the flow ends.
 */
package app.pdfviewer.coroutines

import app.core.Resource
import app.download5.DownloadState
import com.caldanix.android.pdfviewer.ui.PDFViewerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.io.InputStream

// Collects PDF load updates into the view model's PDF and download state.
class PdfLoadCoroutine(
    val flow: Flow<Resource<*>>,
    val viewModel: PDFViewerViewModel,
) {
    suspend fun run() {
        flow.collectLatest { resource ->
            val msg = resource.message
            when (resource.status) {
                Resource.Status.LOADING -> viewModel.pdfState.value = Resource.loading<Any?>()
                Resource.Status.SUCCESS -> {
                    // Unchecked cast: success data is taken as a stream paired with a download
                    // state, and null data gives success(null) plus NotDownloaded.
                    val pair = resource.data as Pair<InputStream?, DownloadState?>?
                    viewModel.pdfState.value = Resource.success(pair?.first)
                    viewModel.downloadState.value = pair?.second ?: DownloadState.NotDownloaded()
                }
                Resource.Status.ERROR -> {
                    viewModel.pdfState.value = Resource.errorWithModel<Any?>(msg = msg)
                    // On error, the download state comes from the view model's local-load flag,
                    // not from the resource.
                    viewModel.downloadState.value = if (viewModel.isLocalDbLoad) DownloadState.Downloaded else DownloadState.NotDownloaded()
                }
                Resource.Status.INTERNET -> viewModel.pdfState.value = Resource.internet<Any?>(msg)
            }
        }
    }
}

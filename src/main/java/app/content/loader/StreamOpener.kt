/*
 * Opens an input stream for a content item and pairs it with the download state the stream
 * reflects. A non-empty downloaded path opens the local file, and a missing path streams from the
 * URL. All stream opening runs on the IO dispatcher.
 */
package app.content.loader

import app.download5.DownloadState
import app.download6.DownloadRepository
import app.download6.PdfRepository
import app.core.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream

class StreamOpener(repo: DownloadRepository) {
    val repository: PdfRepository = repo

    suspend fun openStream(
        contentId: Int,
        url: String,
        showToastOnFailure: Boolean
    ): Pair<InputStream, DownloadState> {
        val filePath = repository.awaitContentDownload(contentId)
        if (filePath == null || filePath.length == 0) {
            val stream = withContext(Dispatchers.IO) {
                repository.openDownloadStream(url)
            }
            return Pair(stream, DownloadState.NotDownloaded())
        }
        // If opening the local file throws an IOException, the caller's flag decides the outcome.
        try {
            val downloadedStream = withContext(Dispatchers.IO) {
                (repository as DownloadRepository).openFileStream(File(filePath))
            }
            return Pair(downloadedStream, DownloadState.Downloaded)
        } catch (e: IOException) {
            // With the flag set, the failure surfaces as ApiResult.ServerError instead of quietly
            // switching to the remote stream.
            if (showToastOnFailure) {
                throw ApiResult.ServerError("File not Found!")
            }
            // Without the flag, the remote stream is returned, labelled NotDownloaded.
            val notDownloadedStream = withContext(Dispatchers.IO) {
                repository.openDownloadStream(url)
            }
            return Pair(notDownloadedStream, DownloadState.NotDownloaded())
        }
    }
}

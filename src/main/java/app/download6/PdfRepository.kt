package app.download6

import app.download5.PDFDetailDTO
import kotlinx.coroutines.flow.Flow
import java.io.InputStream

/**
 * The downloaded lesson files (PDF notes); DownloadRepository implements it.
 */
interface PdfRepository {
    /** The local path of the content's finished download, or null when there is none. */
    suspend fun awaitContentDownload(downloadTag: Int): String?

    /** Opens the file at the URL, to read it without a local copy. */
    fun openDownloadStream(url: String): InputStream

    /** Emits true once the content's download has finished, false when it failed or was removed. */
    fun awaitDownloadCoroutine(contentId: Int): Flow<Boolean>

    /** Downloads the content's stored file and records it once finished. */
    suspend fun downloadPdfContent(contentId: Int, pdfDetail: PDFDetailDTO?, parentId: Int, pageId: Int, contentType: Int, userId: Int)
}

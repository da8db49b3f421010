package app.download6

import java.io.InputStream

/**
 * The downloaded lesson files (PDF notes); DownloadRepository implements it.
 */
interface PdfRepository {
    /** The local path of the content's finished download, or null when there is none. */
    suspend fun awaitContentDownload(downloadTag: Int): String?

    /** Opens the file at the URL, to read it without a local copy. */
    fun openDownloadStream(url: String): InputStream
}

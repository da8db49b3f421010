package app.content.loader

import app.download6.DownloadRepository
import app.download5.SavePdfAnalyticsRequestData
import app.download6.PdfRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageRepoHolder(repo: DownloadRepository) {
    /**
     * Only accepts a DownloadRepository, so casting this back always succeeds.
     */
    val repository: PdfRepository = repo

    /** Saves the reading record for the PDF page the user is on. */
    suspend operator fun invoke(data: SavePdfAnalyticsRequestData) = withContext(Dispatchers.IO) {
        (repository as DownloadRepository).savePdfAnalytics(data)
    }
}

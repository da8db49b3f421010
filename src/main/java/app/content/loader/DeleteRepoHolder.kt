/*
 * Exposes pausing a content's download as an invoke call on the held repository.
 */
package app.content.loader

import app.download6.DownloadRepository
import app.download6.PdfRepository

class DeleteRepoHolder(repo: DownloadRepository) {
    val repository: PdfRepository = repo

    /** Pauses the content's download. */
    operator fun invoke(contentId: Int) = (repository as DownloadRepository).pauseDownload(contentId)
}

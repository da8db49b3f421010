/*
 * Exposes resuming a content's paused download as an invoke call on the held repository.
 */
package app.content.loader

import app.download6.DownloadRepository
import app.download6.PdfRepository

class SyncRepoHolder(repo: DownloadRepository) {
    val repository: PdfRepository = repo

    /** Resumes the content's paused download. */
    operator fun invoke(contentId: Int) = (repository as DownloadRepository).resumeDownload(contentId)
}

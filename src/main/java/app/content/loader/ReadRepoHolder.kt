package app.content.loader

import app.download6.DownloadRepository
import app.download5.DownloadState
import app.download5.PDFDetailDTO
import app.download6.DownloadStartJob
import app.download6.PdfRepository
import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ReadRepoHolder(repo: DownloadRepository) {
    /**
     * Only accepts a DownloadRepository, so casting this back always succeeds.
     */
    val repository: PdfRepository = repo

    /**
     * Downloads the PDF at url to destination, grouped and tagged by the content id, as a flow of
     * its states; a finished download is recorded in the repository (ContentFlow).
     */
    operator fun invoke(content: Content, url: String, courseId: Int, languageId: Int, pdfDetail: PDFDetailDTO?, destination: String): Flow<DownloadState> =
        ContentFlow(
            callbackFlow {
                DownloadStartJob(repository as DownloadRepository, content.id, url, destination, content.id.toString(), content.name ?: "").start(this)
            },
            this, destination, content, courseId, languageId, pdfDetail
        )
}

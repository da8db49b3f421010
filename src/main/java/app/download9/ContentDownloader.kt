/*
 * Routes one content item to a download path: items whose element type is 3 go to the content
 * repository's video download, and all others go through the PDF repository. For those, the path
 * returned by awaitContentDownload decides between requesting a new download via downloadPdf and
 * collecting the existing download's flow. Both repositories are fixed at construction.
 */
package app.download9

import com.caldanix.android.models.course_data.Content
import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import app.download6.PdfRepository
import app.download6.DownloadRepository

class ContentDownloader(
    repo: ContentRepositoryImpl,
    pdfRepo: DownloadRepository,
) {

    val repository: ContentRepository

    private val pdfRepository: PdfRepository

    init {
        this.repository = repo
        this.pdfRepository = pdfRepo
    }

    suspend fun downloadContent(
        parentId: Int,
        pageId: Int,
        userId: Int,
        content: Content,
    ) {
        // video content is handled by the content repository
        if (content.elementContentType == 3) {
            repository.downloadVideo(
                content.videoId,
                content.s3Url,
                content.mediaId,
                userId,
                content.name,
                parentId,
            )

            return
        }

        // A null or empty path leads to a fresh request. Any other value makes this method suspend
        // while it collects the download flow for this id.
        val path = pdfRepository.awaitContentDownload(content.id)
        if (path == null || path.isEmpty()) {
            downloadPdf(parentId, pageId, userId, content)
        } else {
            pdfRepository.awaitDownloadCoroutine(content.id)
                .collect(DownloadCompletionAction(this, content, parentId, pageId, userId))
        }
    }

    suspend fun downloadPdf(parentId: Int, pageId: Int, userId: Int, content: Content) {
        // content types downloaded through the PDF repository
        if (listOf(1, 26, 27, 29).contains(content.elementContentType)) {
            pdfRepository.downloadPdfContent(
                content.id,
                content.pdfDetailDTO,
                parentId,
                pageId,
                content.elementContentType,
                userId,
            )
        }
    }

}

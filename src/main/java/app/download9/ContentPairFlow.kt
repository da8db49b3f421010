/*
 * Maps each list of secondary content entities into pairs of a DownloadedContent and the entity's
 * updatedAt time, ready for SortedContentCombiner to merge and sort. The collector builds a
 * Content from the entity's fields, attaches its lesson id and a PDFDetailDTO, and derives a
 * download state from its status.
 */
package app.download9

import com.caldanix.android.models.course_data.Content
import downloads.ContentType
import downloads.DownloadedContent
import app.downloads.model.DownloadSecondaryCourseContentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.download5.DownloadState
import app.download5.PDFDetailDTO

class ContentPairFlow(private val upstream: Flow<List<DownloadSecondaryCourseContentEntity>>) :
    Flow<List<Pair<DownloadedContent, Long>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<DownloadedContent, Long>>>) {
        upstream.collect(ContentPairCollector(collector))
    }

    class ContentPairCollector(private val collector: FlowCollector<List<Pair<DownloadedContent, Long>>>) :
        FlowCollector<List<DownloadSecondaryCourseContentEntity>> {
        override suspend fun emit(value: List<DownloadSecondaryCourseContentEntity>) {
            collector.emit(value.map {
                // updatedAt is used twice: as the sort key in the pair and inside the
                // DownloadedContent itself.
                it.toDownloadItem() to it.updatedAt
            })
        }

        private fun DownloadSecondaryCourseContentEntity.toDownloadItem(): DownloadedContent {
            val content = Content(
                elementContentType,
                contentId,
                contentName,
                contentUrl
            )
            content.assignedLessonId = assignedLessonId
            // The type comes from elementContentType, the same id already passed to Content above.
            val type = ContentType.ContentTypeFactory.fromId(elementContentType)
            // A PDFDetailDTO is attached whatever the content type, so every item carries its ids and
            // file path.
            content.pdfDetailDTO =
                PDFDetailDTO(
                    contentId,
                    analyticsDataType,
                    type,
                    parentId,
                    courseId,
                    languageId,
                    subParentId,
                    filePath
                )
            // statuses 2 and 3 are in progress, 4 is finished
            val state = when (downloadStatus) {
                // The percentage becomes a fraction, so a downloadPercent of 45 gives 0.45f.
                2, 3 -> DownloadState.Downloading(downloadPercent / 100f)
                4 -> DownloadState.Downloaded
                else -> DownloadState.NotDownloaded()
            }
            // Any other status, for example 0 or 5, ends up as NotDownloaded.
            return DownloadedContent(content, state, updatedAt)
        }
    }
}

/*
 * Turns a folder's downloads into the list of content-type tabs. It asks the repository for eleven
 * fixed type ids. On each change it emits AllType followed by each distinct type found, in
 * first-seen order.
 */
package usecase

import app.download8.ContentRepository
import downloads.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The content types present among a folder's downloads, "all" first, as they change. */
class DownloadedContentTypeListNewUseCase(private val repository: ContentRepository) {
    operator fun invoke(courseId: Int, parentId: Int): Flow<List<ContentType>> {
        val types = listOf(
            ContentType.FolderType, ContentType.AudioType, ContentType.VideoType, ContentType.QuizType,
            ContentType.SubFolderType, ContentType.UpdateType, ContentType.PdfType, ContentType.TestSeriesType,
            ContentType.CruxType, ContentType.PptType, ContentType.HandoutType
        ).map { it.id }
        // Downloads of video, pdf and video give [All, Video, Pdf]; an empty folder gives just
        // [All].
        return repository.downloadedContent(courseId, types, parentId).map { list ->
            listOf(ContentType.AllType) + list.map { ContentType.fromId(it.content.elementContentType) }.distinct()
        }
    }
}

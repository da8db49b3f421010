package usecase

import app.core.Resource
import app.download8.ContentRepository
import downloads.DownloadedContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The downloads of one folder of a course, of the given content types, as they change. */
class DownloadedContentTypeListUseCase(private val repository: ContentRepository) {
    operator fun invoke(courseId: Int, types: List<Int>, parentId: Int): Flow<Resource<List<DownloadedContent>>> =
        repository.downloadedContent(courseId, types, parentId).map { Resource.success(it) }
}

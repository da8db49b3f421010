package usecase

import app.download8.ContentRepository
import kotlinx.coroutines.flow.Flow

/** The course's selected language id, as it changes. */
class DownloadedContentTypeListNewUseCaseImpl(private val repository: ContentRepository) {
    operator fun invoke(courseId: Int): Flow<Int?> = repository.selectedLanguage(courseId)
}

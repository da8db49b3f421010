package usecase

import app.download8.ContentRepository
import kotlinx.coroutines.flow.Flow

/** Whether a course's downloads span more than one language, as it changes. */
class DeleteCourseByIdUseCase(private val repository: ContentRepository) {
    operator fun invoke(courseId: Int): Flow<Boolean> = repository.hasMultipleLanguages(courseId)
}

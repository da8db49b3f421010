package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import app.util.CoroutineScopeCloser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DownloadPagingProvider(downloadedContentRepo: ContentRepositoryImpl) {
    /**
     * Exposed as the interface type. The cast in pagedContent always succeeds because only a
     * ContentRepositoryImpl is accepted here.
     */
    val repo: ContentRepository = downloadedContentRepo

    fun pagedContent(scope: CoroutineScopeCloser, courseId: Int) =
        (repo as ContentRepositoryImpl).run {
            // -1 selects every course instead of a single one
            val source =
                if (courseId == -1) myLibraryDao.observeCourses() else myLibraryDao.observeCourse(
                    courseId
                )
            PagedCourseFlow(source, scope, this@DownloadPagingProvider, courseId).distinctUntilChanged()
        }

    /** The downloaded courses of one course type (-1: every type), read again on each library change. */
    fun fetch(scope: CoroutineScope, courseTypeId: Int) =
        pagedContent(CoroutineScopeCloser(scope.coroutineContext), -1)
            .map { courses -> if (courseTypeId == -1) courses else courses.filter { it.course.courseTypeId == courseTypeId } }
}

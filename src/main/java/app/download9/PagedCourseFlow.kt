package app.download9

import app.util.CoroutineScopeCloser
import downloaditems.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * The downloaded courses, read again each time the library source emits; a given course id
 * keeps that course alone.
 */
class PagedCourseFlow(
    private val source: Flow<*>,
    private val scope: CoroutineScopeCloser,
    private val provider: DownloadPagingProvider,
    private val courseId: Int = -1
) : Flow<List<DownloadItem>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadItem>>) {
        source.collect {
            val courses = provider.repo.downloadedCourses().first()
            collector.emit(if (courseId == -1) courses else courses.filter { it.course.courseId == courseId })
        }
    }
}

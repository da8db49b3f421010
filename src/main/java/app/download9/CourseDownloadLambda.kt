/*
 * Runs a single-item fetch for one library course on the IO dispatcher and returns its result,
 * taking the repository from a DownloadPagingProvider and casting it to ContentRepositoryImpl for
 * the fetcher.
 */
package app.download9

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download8.ContentRepositoryImpl
import app.download8.SingleItemFetcher

class CourseDownloadLambda(
    private val holder: DownloadPagingProvider,
    private val course: MyLibraryCourseModelEntity
) {
    suspend operator fun invoke() =
        (holder.repo as ContentRepositoryImpl).run {
            val repository = this
            withContext(Dispatchers.IO) { SingleItemFetcher(repository, course.courseId).run() }
        }
}

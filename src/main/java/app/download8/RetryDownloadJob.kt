/*
 * Returns true only when libraryDao.isCourseSaved gives true for the lecture and course ids,
 * queried on the IO dispatcher; a null result gives false.
 */
package app.download8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RetryDownloadJob {

    internal suspend fun run(task: ContentRepositoryImpl, lectureId :Int, courseId: Int) = withContext(Dispatchers.IO) {
        task.libraryDao.isCourseSaved(lectureId, courseId) == true
    }
}

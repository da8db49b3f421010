/*
 * Returns myLibraryDao's answer on whether the given course is selected, queried on the IO
 * dispatcher.
 */
package app.download8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PauseDownloadJob {

    internal suspend fun run(task: ContentRepositoryImpl, courseId: Int) = withContext(Dispatchers.IO) {
        task.myLibraryDao.isCourseSelected(courseId)
    }
}

/*
 * Returns myLibraryDao's count of courses for the given type id, queried on the IO dispatcher.
 */
package app.download8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object QueryDownloadJob {

    internal suspend fun run(task: ContentRepositoryImpl, id: Int)  : Int = withContext(Dispatchers.IO) {
        task.myLibraryDao.countCoursesOfType(id)
    }
}

/*
 * Reports on the IO dispatcher whether myLibraryDao has any course; a null answer counts as false.
 */
package app.download8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CheckDownloadJob {

    internal suspend fun run(task: ContentRepositoryImpl) = withContext(Dispatchers.IO) {
        task.myLibraryDao.hasAnyCourse() == true
    }
}

/*
 * Runs a paged repository job on the IO dispatcher for the folder list and falls back to a second
 * task when the first reports false.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download8.ContentRepositoryImpl
import app.download8.MoveToNextTask
import app.download8.RetryDownloadJob

class FolderListLoadLambda2(
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val startOffset: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {
        val repo = viewModel.checkDownloadVideoByLanguageAvailability.repository as ContentRepositoryImpl
        // The job gets startOffset as start and pageSize as end, and its Boolean result picks the
        // path. For example, startOffset 20 and pageSize 10 call RetryDownloadJob(20, 10).
        val retried = withContext(Dispatchers.IO) {
            app.download8.RetryDownloadJob(start = startOffset, end = pageSize)
        }
        // The second call only runs when the first one reports false
        if (!retried) {
            val repo2 = viewModel.refreshCourseLanguage.repository as ContentRepositoryImpl
            withContext(Dispatchers.IO) {
                // The fallback receives only the start offset, so with the values above it runs
                // MoveToNextTask(20).
                app.download8.MoveToNextTask(start = startOffset)
            }
        }
    }
}

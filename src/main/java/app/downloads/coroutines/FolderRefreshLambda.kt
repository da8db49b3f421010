/*
 * Runs MoveItemTask over the repository on the IO dispatcher for the given offset and page size,
 * then calls selectLanguage with the page size.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download8.ContentRepositoryImpl
import app.download8.MoveItemTask

class FolderRefreshLambda(
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val startOffset: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException if the repository is another implementation.
        val repo = viewModel.saveSelectedLanguage.repository as ContentRepositoryImpl
        withContext(Dispatchers.IO) {
            app.download8.MoveItemTask(repo, startOffset, pageSize).run()
        }
        // Runs only after run() returns, because withContext suspends until its block completes.
        viewModel.selectLanguage(pageSize)
    }
}

/*
 * Switches the folder list to another index: when the observed index differs from the target, it
 * reloads folders for that course and index on the IO dispatcher.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.downloads.coroutines.FolderRefreshLambda
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChapterIndexSyncJob(
    private val targetIndex: Int,
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val indexState: State<Int>,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        if (indexState.value != targetIndex) {
            withContext(Dispatchers.IO) {
                FolderRefreshLambda(viewModel, viewModel.courseId, targetIndex)()
            }
        }
        // Runs even when no reload was needed, so the flag is cleared in both cases.
        visibleState.value = false
    }
}

package app.downloads.coroutines

import app.state.CoroutineContext2
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import fe0.h0_2

/**
 * Each emitted state overwrites downloadedCourseState, so observers see only the latest one.
 */
suspend fun app.downloads.coroutines.FolderListLoadLambda(
    flow: CoroutineContext2,
    viewModel: DownloadsFolderListActivityViewModel
) {
    // Collect状態
    flow.collect { state ->
        viewModel.downloadedCourseState.value = state
    }
}

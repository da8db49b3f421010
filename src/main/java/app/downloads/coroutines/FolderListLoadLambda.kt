/*
 * Mirrors every resource emitted by the flow into downloadedCourseState, using an unchecked cast
 * to Resource<Any> so it fits the state's type.
 */
package app.downloads.coroutines

import app.core.Resource
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
suspend fun FolderListLoadLambda(
    flow: Flow<Resource<*>>,
    viewModel: DownloadsFolderListActivityViewModel
) {
    // Collect状態
    flow.collect { state ->
        viewModel.downloadedCourseState.value = state as Resource<Any>
    }
}

/*
 * Collects a flow and writes each emitted list into the view model's folderListState, replacing
 * the previous list; suspends until the flow completes.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.flow.Flow

class FolderListCollector(
    private val flow: Flow<Any?>,
    private val viewModel: DownloadsFolderListActivityViewModel,
) {
    suspend operator fun invoke() {
        flow.collect(
            { value ->
                viewModel.folderListState.value = value as List<Any?>
            },
        )
    }
}

package app.downloads.coroutines

import kotlinx.coroutines.flow.Flow
import app.state2.DownloadFilterModel
import com.caldanix.android.downloads.ui.DownloadViewModel

/** Replaces the download lists with each latest list from the flow. */
internal class ReplaceDownloadsJob(
    private val flow: Flow<Any?>,
    private val viewModel: DownloadViewModel
) {
    suspend operator fun invoke() {
        flow.collect { list: Any? ->
            list as List<DownloadFilterModel>

            // Clearing before addAll keeps both lists equal to the latest emission; without the
            // clears, every emission would append duplicates.
            viewModel.downloadedTypesState.value.run {
                //Cleaning the list data
                clear()
                viewModel.downloadItems.clear()

                //Replacing the list data
                addAll(list)
                viewModel.downloadItems.addAll(list)

                viewModel.selectedPositionState.value = size
            }
        }
    }
}

package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Clears the view model's job reference when the flow ends with an error. */
class FolderListErrorHandler(
    private val viewModel: DownloadsContentListActivityViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // Only the job reference is cleared; the error is neither logged nor rethrown.
        viewModel.selectedLanguageJob = null
    }
}

package app.downloads.coroutines

import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.flow.Flow

class FolderListCollector(
    private val flow: Flow<Any?>,
    private val viewModel: DownloadsFolderListActivityViewModel,
) {
    suspend operator fun invoke() {
        l8_2.w(
            flow,
            { value ->
                viewModel.folderListState.setValue(value as List<Any?>)
            },
        )
    }
}

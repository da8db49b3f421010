package app.downloads.coroutines

import app.core.Resource.Status as ResourceStatus
import app.core.Resource
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.flow.Flow

suspend fun FolderCountLoadLambda(
    flow: Flow<Resource<Int>>,
    viewModel: DownloadsFolderListActivityViewModel
) {
    // 各リソースを収集する
    flow.collect { resource ->
        if (resource.status == ResourceStatus.SUCCESS) {
            // Non-SUCCESS results and null data leave the selection unchanged; non-Int data would
            // throw ClassCastException here.
            val data = resource.data
            if (data == null) return@collect
            viewModel.selectLanguage(data)
        }
    }
}

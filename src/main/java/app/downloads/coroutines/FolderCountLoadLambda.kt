package app.downloads.coroutines

import app.core.Resource.Status as ResourceStatus
import app.state.CoroutineContext2
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import fe0.h0_2

suspend fun app.downloads.coroutines.FolderCountLoadLambda(
    flow: CoroutineContext2,
    viewModel: DownloadsFolderListActivityViewModel
) {
    // 各リソースを収集する
    flow.collect { resource ->
        if (resource.status == ResourceStatus.SUCCESS) {
            // Non-SUCCESS results and null data leave the selection unchanged; non-Int data would
            // make this cast throw.
            val data = resource.data as Int?
            if (data == null) return@w
            viewModel.selectLanguage(data)
        }
    }
}

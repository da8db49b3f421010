/*
 * Passes a resource through unchanged, marking the view model as refreshing only when the
 * resource's status is SUCCESS.
 */
package app.downloads.coroutines

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

suspend fun ContentSuccessLambda(
    viewModel: DownloadsContentListActivityViewModel,
    resource: Resource<*>
): Resource<*> {
    // resourceがSUCCESSの場合
    if (resource.status == ResourceStatus.SUCCESS) {
        // Other statuses leave isRefreshing as it was.
        viewModel.isRefreshing = true
    }
    // リソースを返す
    return resource
}

/*
 * Publishes each list it receives as a success resource in the view model's content list state;
 * LoadDownloadsLambda uses it as the collect callback.
 */
package app.downloads.coroutines

import app.core.Resource
import downloads.DownloadedContent
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

internal class DownloadsListUpdateLambda(private val viewModel: DownloadsContentListActivityViewModel) :
    suspend (List<*>) -> Unit {
    override suspend fun invoke(downloads: List<*>) {
        // Only the list is cast; element types go unchecked.
        @Suppress("UNCHECKED_CAST")
        viewModel.contentListState.value = Resource.success(downloads as List<DownloadedContent>)
    }
}

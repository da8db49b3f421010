/*
 * Suspend callback receiving a flow collector and a throwable; it ignores the collector and
 * publishes an error resource to the view model's content list state.
 */
package app.downloads.coroutines

import app.core.Resource
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadsErrorHandler(private val viewModel: DownloadsContentListActivityViewModel) :
    suspend (FlowCollector<List<*>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<*>>, error: Throwable) {
        // The message may be null.
        viewModel.contentListState.value = Resource.error(msg = error.message)
    }
}

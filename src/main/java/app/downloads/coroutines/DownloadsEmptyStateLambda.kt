/*
 * Suspend callback taking a flow collector; it ignores the collector and sets the view model's
 * content list state to loading.
 */
package app.downloads.coroutines

import app.core.Resource
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadsEmptyStateLambda(private val viewModel: DownloadsContentListActivityViewModel) :
    suspend (FlowCollector<List<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<*>>) {
        // Any earlier state value is replaced.
        viewModel.contentListState.value = Resource.loading()
    }
}

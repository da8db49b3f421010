/*
 * Wraps an upstream flow so that each emitted list is stored as a success in the view model's
 * downloaded content state before a Unit signal goes downstream.
 */
package app.downloads.coroutines

import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.caldanix.android.downloads.ui.DownloadViewModel

internal class DownloadListFlow(
    private val flow: Flow<Any?>,
    private val viewModel: DownloadViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(DownloadListEmitter(collector, viewModel))
    }

    private class DownloadListEmitter(
        private val downstream: FlowCollector<Unit>,
        private val viewModel: DownloadViewModel
    ) : FlowCollector<Any?> {

        override suspend fun emit(list: Any?) {
            val items = list as List<*>

            viewModel.downloadedContentState.value = Resource.success(items)
            // Emitting only after the state write means downstream collectors see the new list
            // already published.
            downstream.emit(Unit)
        }
    }
}

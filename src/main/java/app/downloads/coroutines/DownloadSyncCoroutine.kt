/*
 * Mirrors a flow of resource values into the view model's download progress state, one write per
 * emission; invoke suspends until the flow completes.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadViewModel
import app.core.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DownloadSyncCoroutine(
    private val state: Flow<Resource<Any?>>,
    private val model: DownloadViewModel,
) {
    private class DownloadStateCollector(
        private val state: Flow<Resource<Any?>>,
        private val model: DownloadViewModel,
    ) {
        suspend fun emit(value: Resource<Any?>) {
            // Each emission replaces the previous state, so only the latest value stays visible.
            model.downloadProgressState.value = value
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        state.collect(DownloadStateCollector(state, model)::emit)
    }
}

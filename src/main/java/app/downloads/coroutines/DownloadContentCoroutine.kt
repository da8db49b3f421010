/*
 * Collects a Boolean flow and writes each emitted value into the view model's download-in-progress
 * state, so observers see the latest value; invoke suspends until the flow completes.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.flow.Flow

class DownloadContentCoroutine(
    private val flow: Flow<Boolean>,
    private val model: DownloadsContentListActivityViewModel,
) {
    suspend operator fun invoke() {
        flow.collect(ContentVisibilityCollector(flow, model)::emit)
    }

    private class ContentVisibilityCollector(
        private val value: Flow<Boolean>,
        private val model: DownloadsContentListActivityViewModel,
    ) {
        suspend fun emit(value: Boolean) {
            model.isDownloadInProgress.value = value
        }
    }
}

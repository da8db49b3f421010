package app.downloads.coroutines

import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.flow.Flow

class DownloadContentCoroutine(
    private val flow: Flow<Boolean>,
    private val model: DownloadsContentListActivityViewModel,
) {
    suspend operator fun invoke() {
        l8_2.w(flow, ContentVisibilityCollector(flow, model)::emit)
    }

    private class ContentVisibilityCollector(
        private val value: Flow<Boolean>,
        private val model: DownloadsContentListActivityViewModel,
    ) {
        /**
         * Copies each Boolean from the flow into isDownloadInProgress, so the latest value wins.
         */
        suspend fun emit(value: Boolean) {
            model.isDownloadInProgress.value = value
        }
    }
}

package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LoadDownloadsLambda(
    private val collector: Flow<List<*>>,
    private val viewModel: DownloadsContentListActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns right away if the call finishes without suspending; otherwise this coroutine stays
     * suspended until the continuation is resumed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the downloads flow, publishing every emitted list to the view model.
        collector.collect(DownloadsListUpdateLambda(viewModel)::invoke)
    }
}

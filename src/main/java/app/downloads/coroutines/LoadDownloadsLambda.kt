package app.downloads.coroutines

import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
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
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            l8_2.w(collector, DownloadsListUpdateLambda(viewModel), continuation)
        }
    }
}

/*
 * Reacts to a download flow failure by clearing the view model's collectJob reference without
 * looking at the throwable.
 */
package app.downloads.coroutines

import kotlinx.coroutines.flow.FlowCollector
import com.caldanix.android.downloads.ui.DownloadViewModel

internal class DownloadErrorHandler(private val viewModel: DownloadViewModel) {

    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        viewModel.collectJob = null
        return Unit
    }
}

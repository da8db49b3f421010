/*
 * Turns the view model's loading flag off when a flow fails; the collector and error arguments are
 * not read.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.flow.FlowCollector

class ClearLoadingOnErrorAction(private val viewModel: NotificationListViewModel) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any>, error: Throwable) {
        viewModel.isLoading.value = false
    }
}

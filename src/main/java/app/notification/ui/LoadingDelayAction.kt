/*
 * Turns the view model's loading flag on, then suspends the caller for 5000 ms before returning;
 * it never clears the flag itself.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoadingDelayAction(private val viewModel: NotificationListViewModel) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any>) {
        viewModel.isLoading.value = true
        delay(5000L)
    }
}

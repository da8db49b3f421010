/*
 * Enables notifications for one subscription through the view model's repository, sets
 * subscriptionState to true on success and reports that state to onResult.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class SubscriptionUpdateCoroutine(
    val viewModel: NotificationSubscriptionViewModel,
    val subscriptionId: Int,
    val onResult: (Boolean, Throwable?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.enableNotification(subscriptionId)
            viewModel.subscriptionState.value = true
            onResult(viewModel.subscriptionState.value, null)
        } catch (e: Exception) {
            AppLogger.tag(viewModel.tag)
            AppLogger.error(e)
            onResult(viewModel.subscriptionState.value, e)
        }
    }
}

/*
 * Disables notifications for one topic through the repository and sets subscriptionState to false
 * on success, then reports that state to onResult with a null error. On failure the state keeps
 * its prior value, the exception is logged under the view model tag, and it is passed to onResult.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

internal class SubscriptionToggleJob(
	private val viewModel: NotificationSubscriptionViewModel,
	private val topicId: Int,
	private val onResult: (Boolean, Throwable?) -> Unit
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			viewModel.repository.disableNotification(topicId)
			viewModel.subscriptionState.value = false
			onResult(
				viewModel.subscriptionState.value,
				null
			)
		} catch (ex: Exception) {
			AppLogger.tag(viewModel.tag)
			AppLogger.error(ex)
			onResult(
				viewModel.subscriptionState.value,
				ex
			)
		}
	}
}

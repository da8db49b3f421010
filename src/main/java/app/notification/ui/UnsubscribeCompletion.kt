/*
 * Completion handler that logs under the view model tag and clears unsubscribeJob, whether or not
 * an error is passed.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import logging.AppLogger

internal class UnsubscribeCompletion(
	private val viewModel: NotificationSubscriptionViewModel
) : Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		AppLogger.tag(viewModel.tag)
		AppLogger.log("Un-subscription job completed")
		viewModel.unsubscribeJob = null
	}
}

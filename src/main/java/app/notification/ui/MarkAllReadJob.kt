/*
 * Suspending job that calls markAllRead on the view model's repository API and returns whatever it
 * yields.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationListViewModel

internal class MarkAllReadJob(
	private val viewModel: NotificationListViewModel
) : suspend () -> Any? {
	override suspend fun invoke(): Any? {
		return viewModel.repository.phpNotificationApi.markAllRead()
	}
}

/*
 * Collects a stream of inbox resources and turns each one into a notification-list resource, which
 * it writes to the view model's notificationsState. Because collectLatest is used, a newer
 * emission cancels any mapping still in progress.
 */
package app.notification.ui

import app.inbox.PendingInboxItem
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.notification.NotificationListData

internal class NotificationLoadJob(
	private val source: Flow<Resource<List<PendingInboxItem>>>,
	private val viewModel: NotificationListViewModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		source.collectLatest(LoadMapper(viewModel))
	}

	class LoadMapper(
		private val viewModel: NotificationListViewModel
	) : suspend (Resource<List<PendingInboxItem>>) -> Unit {
		override suspend fun invoke(response: Resource<List<PendingInboxItem>>) {
			val message = response.message
			// Ordinal 0 is rebuilt as SUCCESS, 1 as error, 2 as loading and 3 as no-internet; any
			// other ordinal throws.
			val newState: Resource<NotificationListData> = when (response.status.ordinal) {
				0 -> {
					val items = response.data
					val notifications = items ?: emptyList()
					// Items whose enabled flag is false count as unread, so three items with one
					// disabled give 1; null data gives an empty list and a count of 0.
					val unreadCount = items?.count { item -> !item.enabled } ?: 0
					Resource(Status.SUCCESS, NotificationListData(unreadCount, notifications), message)
				}
				1 -> {
					// The error state carries only the message and drops any data.
					Resource.error(null, message)
				}
				2 -> {
					Resource.loading()
				}
				3 -> {
					Resource.noInternet()
				}
				else -> {
					throw NoWhenBranchMatchedException()
				}
			}
			viewModel.notificationsState.value = newState
		}
	}
}

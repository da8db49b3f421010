/*
 * Collects a stream of paged notification resources and republishes each one as UI data in the
 * view model's notificationsState. Success results are sorted with the repository's descending
 * comparator and counted for unread items. Loading, error and internet statuses map to resources
 * of the UI type that carry no data. Every emission overwrites the state, so the last one wins.
 */
package app.notification.ui

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.notification.PagedNotificationData
import app.notification.RemoteNotificationUIData
import app.notifications.NotificationRepository
import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.flow.Flow

class LoadNotificationsAction(
    private val source: Flow<Resource<PagedNotificationData>>,
    private val viewModel: NotificationListViewModel
) {

    suspend operator fun invoke() {

        source.collect {

            val resource = when (it.status) {

                ResourceStatus.SUCCESS -> {

                    val response = it.data

                    // A null response or a null list yields an empty list, so the unread count
                    // becomes zero.
                    val notifications = response?.notificationData ?: emptyList()

                    val sortedItems =
                        notifications.sortedWith(NotificationRepository.DescendingComparator())

                    // This counts the unsorted list, which gives the same count as the sorted one.
                    val unread =
                        notifications.count { n -> !n.read }

                    Resource(
                        ResourceStatus.SUCCESS,
                        RemoteNotificationUIData(
                            list = sortedItems,
                            unreadCount = unread,
                            lastPaginatedData = response?.pagingData
                        ),
                        it.message
                    )
                }

                ResourceStatus.LOADING -> Resource.loading<RemoteNotificationUIData>()

                ResourceStatus.ERROR ->
                    Resource.error<RemoteNotificationUIData>(msg = it.message)

                ResourceStatus.INTERNET ->
                    Resource.internet<RemoteNotificationUIData>()
            }

            viewModel.notificationsState.value = resource
        }
    }
}

package app.notification.ui

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.notification.PagedNotificationData
import app.notification.RemoteNotificationUIData
import app.notifications.NotificationRepository
import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.flow.Flow

class LoadMoreNotificationsAction(
    private val source: Flow<Resource<PagedNotificationData>>,
    private val viewModel: NotificationListViewModel
) {

    suspend operator fun invoke() {

        source.collect {

            // Loading results return early and leave the current list state untouched.
            if (it.status == ResourceStatus.LOADING) return@collect

            val next = when (it.status) {

                ResourceStatus.SUCCESS -> {

                    val data = it.data

                    val currentItems =
                        viewModel.notificationsState.value.data?.list ?: emptyList()

                    val newItems =
                        data?.notificationData ?: emptyList()

                    // distinctBy keeps the first copy, so a current item wins over a new one with
                    // the same id. For example, current [A rank 2] and new [A rank 5, B rank 1]
                    // give [B, A rank 2].
                    val merged = (currentItems + newItems)
                        .distinctBy { n -> n.id }
                        .sortedWith(NotificationRepository.DescendingComparator())

                    // Unread items are counted over the combined list before duplicates are removed
                    val unread =
                        (currentItems + newItems).count { n -> !n.read }

                    // nextPage comes only from the new page, and is null if it carried no data.
                    Resource(
                        ResourceStatus.SUCCESS,
                        RemoteNotificationUIData(
                            list = merged,
                            unreadCount = unread,
                            lastPaginatedData = data?.pagingData
                        ),
                        it.message
                    )
                }

                ResourceStatus.LOADING -> Resource.loading<RemoteNotificationUIData>()

                // An error replaces the whole list, dropping pages already loaded.
                ResourceStatus.ERROR ->
                    Resource.error<RemoteNotificationUIData>(msg = it.message)

                ResourceStatus.INTERNET ->
                    Resource.internet<RemoteNotificationUIData>()
            }

            viewModel.notificationsState.value = next
        }
    }
}

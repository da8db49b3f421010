package app.notification.ui

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.notification.PagedNotificationData
import app.notification.RemoteNotificationUIData
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Turns each paged notification resource into list UI state and writes it into the view model.
 */
class LoadNotificationsAction(
    private val source: Flow<Resource<PagedNotificationData>>,
    private val viewModel: NotificationListViewModel
) {

    suspend operator fun invoke() {

        l8_2.w(source) {

            val resource = when (it.status) {

                ResourceStatus.SUCCESS -> {

                    val response = it.data

                    // Missing data gives an empty list with zero unread instead of an error.
                    val notifications = response?.items ?: emptyList()

                    val sortedItems =
                        notifications.sortedBy { n -> n.order }

                    val unread =
                        notifications.count { n -> !n.read }

                    // The source message is kept, and nextPage is null whenever data is null.
                    Resource(
                        ResourceStatus.SUCCESS,
                        RemoteNotificationUIData(
                            items = sortedItems,
                            unreadCount = unread,
                            nextPage = response?.pagination
                        ),
                        it.message
                    )
                }

                // Loading, error and internet states carry no items, so they replace the previous
                // list.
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

/*
 * Listens to the result of a read request and, on success or error alike, marks the matching
 * notification as read in the view model's current list. It copies the list, replaces each item
 * whose id matches with a read copy, recounts the unread items and writes a fresh success resource
 * that keeps the previous pagination data. Loading and other statuses leave the state unchanged.
 */
package app.notification.ui

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.notification.RemoteNotificationUIData
import com.caldanix.android.notification.ui.NotificationListViewModel
import kotlinx.coroutines.flow.Flow

class MarkNotificationReadAction(
    private val source: Flow<Resource<*>>,
    private val viewModel: NotificationListViewModel,
    private val notificationId: String
) {

    suspend operator fun invoke() {

        source.collect { result ->

                when (result.status) {

                    ResourceStatus.SUCCESS,
                    ResourceStatus.ERROR -> {

                        val currentData =
                            viewModel.notificationsState.value.data

                        val updatedItems =
                            currentData?.list?.toMutableList()

                        // With no loaded list there is nothing to update, so this emission is
                        // skipped while collection continues.
                        if (updatedItems == null) return@collect

                        updatedItems.forEachIndexed { index, item ->

                            if (item.id == notificationId) {
                                updatedItems[index] = item.copy(read = true)
                            }
                        }

                        val unread =
                            updatedItems.count { !it.read }

                        // An ERROR result is also stored here as success.
                        viewModel.notificationsState.value =
                            Resource.success(
                                RemoteNotificationUIData(
                                    list = updatedItems,
                                    unreadCount = unread,
                                    lastPaginatedData = viewModel.notificationsState.value.data?.lastPaginatedData
                                )
                            )
                    }

                    else -> Unit
                }
            }
    }
}

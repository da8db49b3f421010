/*
 * Runs a remote notification fetch with the stored pagination filter through the view model's
 * fetch use case.
 */
package app.notification.ui

import app.notification.NotificationPaginationData
import app.notifications.NotificationRepository
import com.caldanix.android.notification.ui.NotificationListViewModel

class ApplyNotificationFilterAction(
    private val viewModel: NotificationListViewModel,
    private val filter: NotificationPaginationData
) {

    /**
     * The cast requires a NotificationRepository; the fetch result is returned as is.
     */
    suspend operator fun invoke() =
        (viewModel.fetchNotificationsUseCase.repository as NotificationRepository)
            .fetchRemoteNotification(paginationData = filter)
}

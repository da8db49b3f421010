/*
 * Reloads notifications from the remote source without pagination data, through the repository
 * behind the view model's fetch use case.
 */
package app.notification.ui

import app.notifications.NotificationRepository
import com.caldanix.android.notification.ui.NotificationListViewModel

class RefreshNotificationsAction(
    private val viewModel: NotificationListViewModel
) {

    suspend operator fun invoke() =
        (viewModel.fetchNotificationsUseCase.repository as NotificationRepository)
            .fetchRemoteNotification(null)
}

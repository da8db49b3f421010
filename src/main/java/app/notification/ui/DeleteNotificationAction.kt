/*
 * Deletes one notification by id through the repository behind the view model's delete use case.
 */
package app.notification.ui

import app.notifications.NotificationRepository
import com.caldanix.android.notification.ui.NotificationListViewModel

class DeleteNotificationAction(
    private val viewModel: NotificationListViewModel,
    private val notificationId: String
) {

    /**
     * Wraps the single id in a one-element list for removeNotification.
     */
    suspend operator fun invoke() {

        (viewModel.deleteNotificationsUseCase.repository as NotificationRepository).removeNotification(
            listOf(notificationId)
        )
    }
}

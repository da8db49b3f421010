/*
 * Adapts the view model's mark-as-read call into a callback that takes a notification id.
 */
package com.caldanix.android.notification.ui

class MarkNotificationReadAction(
    val viewModel: NotificationListViewModel
) : Function1<String, Unit> {
    override fun invoke(notificationId: String) {
        viewModel.markNotificationAsRead(notificationId)
    }
}

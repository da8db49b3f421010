/*
 * Callback that forwards each NotificationPaginationData it receives to the view model's
 * loadNextPageIfNeeded.
 */
package com.caldanix.android.notification.ui

import app.notification.NotificationPaginationData

class OnPaginationDataLoaded(
    val viewModel: NotificationListViewModel
) : Function1<NotificationPaginationData, Unit> {
    override fun invoke(notificationPaginationData: NotificationPaginationData) {
        viewModel.loadNextPageIfNeeded(notificationPaginationData)
    }
}

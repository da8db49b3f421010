package com.caldanix.android.notification.ui

import android.content.Context
import app.utils.AppUtils as NetworkUtils

class RefreshOnConnectivity(
    val context: Context,
    val viewModel: NotificationListViewModel
) : Function0<Unit> {
    /**
     * Offline calls do nothing: no fetch and no error is raised here.
     */
    override fun invoke() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            viewModel.fetchNotificationsForCurrentTab()
        }
    }
}

package com.caldanix.android.notification.ui

import android.content.Context
import app.utils.AppUtils as NetworkUtils

class LoadPromoOnConnectivity(
    val context: Context,
    val viewModel: NotificationListViewModel
) : Function0<Unit> {
    /**
     * Without a network this is a no-op; no promotional fetch is attempted.
     */
    override fun invoke() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            viewModel.fetchPromotionalNotifications()
        }
    }
}

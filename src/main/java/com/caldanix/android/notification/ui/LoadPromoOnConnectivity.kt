/*
 * Callback that asks the view model for promotional notifications only when NetworkChecker reports
 * the context as connected; when offline it does nothing.
 */
package com.caldanix.android.notification.ui

import android.content.Context
import app.core.NetworkChecker

class LoadPromoOnConnectivity(
    val context: Context,
    val viewModel: NotificationListViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (NetworkChecker.isConnected(context)) {
            viewModel.fetchPromotionalNotifications()
        }
    }
}

/*
 * Callback that reloads notifications for the current tab through the view model, but only when
 * NetworkChecker reports a connection.
 */
package com.caldanix.android.notification.ui

import android.content.Context
import app.core.NetworkChecker

class RefreshOnConnectivity(
    val context: Context,
    val viewModel: NotificationListViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (NetworkChecker.isConnected(context)) {
            viewModel.fetchNotificationsForCurrentTab()
        }
    }
}

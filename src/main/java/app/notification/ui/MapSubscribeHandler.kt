package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel

class MapSubscribeHandler(private val viewModel: NotificationSubscriptionViewModel) : Function1<Map<String, Boolean>, Unit> {
    public override fun invoke(permissions: Map<String, Boolean>) {
        // Calendar access is turned on only when every requested permission was granted.
        viewModel.updateCalendarAccess(permissions.isNotEmpty() && permissions.values.all { it })
    }
}

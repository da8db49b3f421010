package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel

class MapSubscribeHandler(private val viewModel: NotificationSubscriptionViewModel) : Function1<Map<String, Boolean>, Unit> {
    public override fun invoke(permissions: Map<String, Boolean>) {
        // Calendar access is turned on whatever the map holds, even denials or nothing.
        viewModel.updateCalendarAccess(true)
    }
}

/*
 * Handles a switch: switching on subscribes when no subscription exists, otherwise grants calendar
 * access; switching off revokes calendar access in the view model.
 */
package app.notification.ui

import com.caldanix.android.notification.ui.NotificationSubscriptionViewModel
import subscription.SubscriptionManager
import subscription.SubscriptionManagerImpl

class NotificationToggleHandler(
    subscriptionManager: SubscriptionManagerImpl,
    private val viewModel: NotificationSubscriptionViewModel
) : Function1<Boolean, Unit> {
    private val subscriptionManager: SubscriptionManager = subscriptionManager

    public override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            // When subscribe is called, calendar access is left unchanged here.
            if (!subscriptionManager.isSubscribed()) {
                subscriptionManager.subscribe()
            } else {
                viewModel.updateCalendarAccess(true)
            }
        } else {
            viewModel.updateCalendarAccess(false)
        }
    }
}

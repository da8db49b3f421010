package app.notification.ui

import app.notification.NotificationData

// Passes the bound index and item to the action; the string argument is ignored
class IndexedItemCallback(
    val action: (Int, NotificationData) -> Unit,
    val index: Int,
    val item: NotificationData
) : (String) -> Unit {

    /**
     * Every call passes the same bound index and item, whatever string arrives.
     */
    override fun invoke(subscriptionId: String) {
        action(index, item)
    }
}

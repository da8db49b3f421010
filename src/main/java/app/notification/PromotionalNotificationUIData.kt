/*
 * Holds pending inbox items for display along with their unread count.
 */
package app.notification

import app.inbox.PendingInboxItem

data class PromotionalNotificationUIData(
   val list: List<PendingInboxItem>,
   val unreadCount:Int
)

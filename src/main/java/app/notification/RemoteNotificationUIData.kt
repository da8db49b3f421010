/*
 * Holds displayed notifications, their unread count and the last pagination cursor.
 */
package app.notification

data class RemoteNotificationUIData(
    val list: List<NotificationData>,
    val unreadCount: Int,
    val lastPaginatedData: NotificationPaginationData?
)

/*
 * Holds one fetched page of notifications, plus an optional pagination cursor.
 */
package app.notification

data class PagedNotificationData(
    val notificationData: List<NotificationData>,
    val pagingData: NotificationPaginationData?
)

package app.notifications

import app.inbox.PendingInboxItem
import app.notification.NotificationPaginationData
import app.notification.PagedNotificationData

/** The notification centre's data: inbox messages, the history, read marks and the bell. */
interface Repository {
    suspend fun fetchNotificationList(): List<PendingInboxItem>

    suspend fun fetchBellStatus(): Boolean

    suspend fun fetchCourses(paginationData: NotificationPaginationData?): PagedNotificationData

    suspend fun submitIds(notificationIds: List<String>)

    suspend fun enableNotification(notificationType: Int)

    suspend fun disableNotification(notificationType: Int)
}

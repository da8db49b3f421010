/*
 * Holds the fields of one notification item: identity, read state, timing, type, course and
 * language links, and optional display text.
 */
package app.notification

/**
 * Equality and copy() cover all seventeen properties.
 */
data class NotificationData(
    val id: String,
    val title: String,
    val read: Boolean,
    val time: Long,
    val type: NotificationType,
    val courseId: Int,
    val languageId: Int,
    val imageUrl: String?,
    val description: String?,
    val subDescription: String?,
    val courseType: String?,
    val language: String?,
    val deepLink: String?,
    val createdAt: String,
    val analyticsTime: String?,
    val lessonName: String?,
    val courseStatus: String?
)

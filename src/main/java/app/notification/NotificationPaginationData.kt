/*
 * Holds the key and timestamp used to request the next notification page.
 */
package app.notification

data class NotificationPaginationData(
    val paginationKey: String,
    val createdAt: String
)

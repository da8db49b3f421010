package app.calendar

import app.notifications.NotificationRepository

/**
 * Holds the notification repository through which the notification dot is reset.
 */
class NotificationDotStore(repo: NotificationRepository) {
    val repository: NotificationRepository = repo
}

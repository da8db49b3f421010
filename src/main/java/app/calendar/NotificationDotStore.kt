package app.calendar

import app.notifications.NotificationRepository
import app.notifications.Repository

/**
 * Holds the notification repository through which the notification dot is reset.
 */
class NotificationDotStore(repo: NotificationRepository) {
    val repository: Repository = repo
}

package badge

import app.notifications.NotificationRepository

/**
 * Holds the notification repository behind the inbox badge.
 */
class RepoHolder(repo: NotificationRepository) {
    val repository: NotificationRepository = repo
}

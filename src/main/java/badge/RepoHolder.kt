package badge

import app.notifications.NotificationRepository
import app.notifications.Repository

/**
 * Holds the notification repository behind the inbox badge.
 */
class RepoHolder(repo: NotificationRepository) {
    val repository: Repository = repo
}

/*
 * Keeps a NotificationRepository reachable only as its Repository interface type.
 */
package app.calendar

import app.notifications.NotificationRepository
import app.notifications.Repository

class CalendarRepoReference(repo: NotificationRepository) {
    val repository: Repository = repo
}

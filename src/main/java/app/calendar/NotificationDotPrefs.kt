/*
 * Reads the notification-dot setting from the repository's shared preferences.
 */
package app.calendar

import app.notifications.NotificationRepository
import app.notifications.Repository

class NotificationDotPrefs(repo: NotificationRepository) {
    val repository: Repository = repo

    /**
     * Casts back to NotificationRepository, which the constructor guarantees; a key that was never
     * stored yields false.
     */
    fun showNotificationDot(): Boolean {
        return (repository as NotificationRepository).prefManager.sharedPreferences
            .getBoolean("pref_show_notification_dot", false)
    }
}

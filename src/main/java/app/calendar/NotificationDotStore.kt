package app.calendar

import app.notifications.NotificationRepository

/**
 * Holds the notification repository through which the notification dot is reset.
 */
class NotificationDotStore(repo: NotificationRepository) {
    val repository: NotificationRepository = repo

    /** Stores whether the bell shows its dot; NotificationDotPrefs reads it back. */
    fun update(show: Boolean) {
        repository.prefManager.sharedPreferences.edit().putBoolean("pref_show_notification_dot", show).apply()
    }
}

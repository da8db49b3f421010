/*
 * Finds the account's primary calendar with one query, then deletes the event's reminders and
 * attendees before the event row itself. Each delete goes through a sync-adapter URI from
 * NotificationRepository.addSyncAdapterParams, and all of it runs inside one runCatching, so any
 * exception is logged, not thrown.
 */
package app.calendar

import android.provider.CalendarContract
import app.notifications.NotificationRepository
import app.sync.library.LibraryRepositoryImpl
import com.caldanix.android.app.AppController
import timber.log.Timber

/**
 * Removes a class event that CalendarEventSync wrote: its reminders, attendees and the event row,
 * in the primary calendar of the stored account.
 */
class CalendarEventDeleter(
    repo: NotificationRepository,
    mainRepo: LibraryRepositoryImpl,
) {
    val repository: NotificationRepository = repo
    val mainRepository: LibraryRepositoryImpl = mainRepo

    /**
     * Does nothing when no primary calendar of the account matches; failures are logged.
     */
    fun deleteEvent(onlineId: String) {
        val app = AppController.getInstance()
        // The account is taken from the stored user email, and only Google-type calendars of that
        // account can match.
        val accountName = app.getPreferences().userEmail
        val accountType = "com.google"
        val resolver = app.contentResolver
        runCatching {
            // The selection reads "IS_PRIMARY = ? AND ACCOUNT_TYPE = ? AND ACCOUNT_NAME = ?", with
            // the args in that order, and the first row's _ID is taken. A null cursor or no row
            // hits the elvis return, which leaves deleteEvent because runCatching is inline.
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                arrayOf(
                    CalendarContract.Calendars.IS_PRIMARY,
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                ).joinToString(" = ? AND ", postfix = " = ?"),
                arrayOf("1", accountType, accountName),
                null,
            )?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return
            // Child rows go first, matched only by the event id that onlineId supplies, with no
            // calendar filter.
            for (uri in listOf(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Attendees.CONTENT_URI)) {
                resolver.delete(
                    NotificationRepository.addSyncAdapterParams(uri, accountName, accountType),
                    "${CalendarContract.Reminders.EVENT_ID} = ?",
                    arrayOf(onlineId),
                )
            }
            // The event delete is limited to the found calendar, so an id from another calendar
            // deletes nothing and rows is 0.
            val rows = resolver.delete(
                NotificationRepository.addSyncAdapterParams(CalendarContract.Events.CONTENT_URI, accountName, accountType),
                "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events._ID} = ?",
                arrayOf(calendarId, onlineId),
            )
            Timber.tag("CalendarEventDeleter").d("event rows deleted = $rows")
        }.onFailure { Timber.tag("CalendarEventDeleter").e(it) }
    }
}

package app.calendar

import android.provider.CalendarContract
import app.notifications.NotificationRepository
import app.notifications.Repository
import app.sync.library.LibraryRepository
import app.sync.library.LibraryRepositoryImpl
import logging.AppLogger

/**
 * Removes a class event that CalendarEventSync wrote: its reminders, attendees and the event row,
 * in the primary calendar of the stored account. The casts in deleteEvent hold because of the
 * constructor types.
 */
class CalendarEventDeleter(
    repo: NotificationRepository,
    mainRepo: LibraryRepositoryImpl,
) {
    val repository: Repository = repo
    val mainRepository: LibraryRepository = mainRepo

    /**
     * Does nothing when no primary calendar of the account matches; failures are logged.
     */
    fun deleteEvent(onlineId: String) {
        val accountName: String = (mainRepository as LibraryRepositoryImpl).prefManager.email
        val repository = repository as NotificationRepository
        val accountType = "com.google"
        runCatching {
            val calendarId = repository.contentResolver.query(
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
            for (uri in listOf(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Attendees.CONTENT_URI)) {
                repository.contentResolver.delete(
                    NotificationRepository.addSyncAdapterParams(uri, accountName, accountType),
                    "${CalendarContract.Reminders.EVENT_ID} = ?",
                    arrayOf(onlineId),
                )
            }
            val rows = repository.contentResolver.delete(
                NotificationRepository.addSyncAdapterParams(CalendarContract.Events.CONTENT_URI, accountName, accountType),
                "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events._ID} = ?",
                arrayOf(calendarId, onlineId),
            )
            AppLogger.debug("event rows deleted = $rows")
        }.onFailure { AppLogger.error(it) }
    }
}

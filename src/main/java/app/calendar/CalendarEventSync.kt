/*
 * Creates or updates one event in the device's primary calendar for the signed-in Google account,
 * then marks that calendar as dirty. upsertEvent first finds the primary calendar's _ID for the
 * account named by the user email, and does nothing when none matches. It then looks up an event
 * whose _ID equals onlineId in that calendar. If one is found, the event row is updated; otherwise
 * a new event is inserted and its reminder and attendee rows are replaced. Every event, reminder,
 * attendee and calendar write goes through addSyncAdapterParams URIs for the same account name and
 * type.
 */
package app.calendar

import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract
import app.notifications.NotificationRepository
import app.notifications.Repository
import app.sync.library.LibraryRepository
import app.sync.library.LibraryRepositoryImpl
import com.caldanix.android.app.AppController
import logging.AppLogger

/**
 * Bundles the two repositories that upsertEvent needs; the constructor takes the concrete types,
 * so the casts back to them in upsertEvent hold for any instance built here.
 */
class CalendarEventSync(
    repo: NotificationRepository,
    mainRepo: LibraryRepositoryImpl,
) {
    val repository: Repository = repo
    val mainRepository: LibraryRepository = mainRepo

    companion object {
        /**
         * JvmStatic lets Java callers invoke upsertEvent directly on CalendarEventSync, passing
         * the instance whose repositories supply the content resolver and the user email.
         */
        @JvmStatic
        fun upsertEvent(
            sync: CalendarEventSync,
            onlineId: String,
            topic: String?,
            description: String?,
            startTime: Long,
            eventDuration: Long,
            minutes: Int,
        ): Unit {
            // The user email doubles as the calendar account name, so both the account lookup and
            // the attendee row use it.
            val email: String = (sync.mainRepository as LibraryRepositoryImpl).prefManager.userEmail
            val repository = sync.repository as NotificationRepository

            // Tag passed to AppLogger before each debug line in this method.
            val key = NotificationRepository::class.java.simpleName
            val accountName = email
            // Only calendars whose account type is "com.google" are searched.
            val accountType = "com.google"

            // Stays empty if no primary calendar matches or reading fails, and then the whole
            // upsert is skipped.
            var caledarId = ""

            // The selection builds to IS_PRIMARY = ? AND ACCOUNT_TYPE = ? AND ACCOUNT_NAME = ?,
            // bound in order to "1", accountType and accountName; joinToString puts " = ? AND "
            // between the names and " = ?" after the last one.
            val oldEventCursor =
                repository.contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    arrayOf(
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.SYNC_EVENTS,
                        CalendarContract.Calendars.ACCOUNT_NAME,
                        CalendarContract.Calendars.ACCOUNT_TYPE,
                    ),
                    arrayOf(
                        CalendarContract.Calendars.IS_PRIMARY,
                        CalendarContract.Calendars.ACCOUNT_TYPE,
                        CalendarContract.Calendars.ACCOUNT_NAME,
                    ).joinToString(" = ? AND ", postfix = " = ?"),
                    arrayOf(
                        "1",
                        accountType,
                        accountName,
                    ),
                    null,
                )
            oldEventCursor?.run {
                // runCatching discards any failure while reading rows, such as a missing _ID
                // column, and leaves caledarId as far as it got.
                runCatching {
                    // this should always be present.
                    while (moveToNext()) {
                        // Only the first matching row sets the id; later rows are still walked and
                        // logged.
                        if (caledarId.isEmpty()) {
                            caledarId =
                                getString(
                                    getColumnIndexOrThrow(
                                        CalendarContract.Calendars._ID,
                                    ),
                                )
                        }
                        // logCursorColumns runs once per matching row, with NotificationRepository
                        // as its receiver.
                        with(NotificationRepository) { logCursorColumns() }
                    }
                }
            }
            // The cursor is closed after the read loop even when that loop failed, because
            // runCatching kept the failure from escaping.
            oldEventCursor?.close()

            if (caledarId.isNotEmpty()) {
                // Checks whether an event with _ID equal to onlineId already exists in the found
                // calendar; the selection becomes CALENDAR_ID = ? AND _ID = ?, bound to caledarId
                // and onlineId.
                val eventCursor =
                    repository.contentResolver.query(
                        NotificationRepository.addSyncAdapterParams(
                            CalendarContract.Events.CONTENT_URI,
                            accountName,
                            accountType,
                        ),
                        arrayOf(
                            CalendarContract.Events._ID,
                        ),
                        arrayOf(
                            CalendarContract.Attendees.CALENDAR_ID,
                            CalendarContract.Attendees._ID,
                        ).joinToString(" = ? AND ", postfix = " = ?"),
                        arrayOf(
                            caledarId,
                            onlineId,
                        ),
                        null,
                    )
                // use closes the cursor when the block ends, also when an exception escapes the
                // getOrElse branch below.
                eventCursor?.use { cursor -> cursor.run {
                    // Because of runCatching, any failure in this branch, the update call
                    // included, falls through to the insert path in getOrElse.
                    runCatching {
                        AppLogger.tag(key)
                        AppLogger.debug("updating the old event count check")
                        // Only the row count matters; no column of the cursor is read.
                        if (count > 0) {
                            AppLogger.tag(key)
                            AppLogger.debug("updating the old event")
                            // event found updating
                            val rows =
                                repository.contentResolver.update(
                                    NotificationRepository.addSyncAdapterParams(
                                        CalendarContract.Events.CONTENT_URI,
                                        accountName,
                                        accountType,
                                    ),
                                    ContentValues().apply {
                                        // The update passes null where the insert passes onlineId,
                                        // and reminders and attendees are not touched on this
                                        // path.
                                        NotificationRepository.insertEventValues(
                                            this,
                                            null,
                                            caledarId,
                                            topic,
                                            description,
                                            startTime,
                                            eventDuration,
                                        )
                                    },
                                    arrayOf(
                                        CalendarContract.Attendees.CALENDAR_ID,
                                        CalendarContract.Attendees._ID,
                                    ).joinToString(" = ? AND ", postfix = " = ?"),
                                    arrayOf(
                                        caledarId,
                                        onlineId,
                                    ),
                                )
                            AppLogger.tag(key)
                            AppLogger.debug("event rows updated = $rows")
                        } else {
                            // An empty lookup throws so that control moves to getOrElse, which
                            // inserts the event.
                            throw IllegalAccessException()
                        }
                    }.getOrElse {
                        AppLogger.tag(key)
                        AppLogger.debug("inserting the new event")
                        try {
                            // If insert returns null, return@getOrElse ends the branch and skips
                            // reminders and attendees; the calendar is still marked dirty below.
                            val result =
                                repository.contentResolver.insert(
                                    NotificationRepository.addSyncAdapterParams(
                                        CalendarContract.Events.CONTENT_URI,
                                        accountName,
                                        accountType,
                                    ),
                                    ContentValues().apply {
                                        NotificationRepository.insertEventValues(
                                            this,
                                            onlineId,
                                            caledarId,
                                            topic,
                                            description,
                                            startTime,
                                            eventDuration,
                                        )
                                    },
                                ) ?: return@getOrElse

                            AppLogger.tag(key)
                            AppLogger.debug("event result = $result")

                            // Reminders linked to onlineId are deleted before one new reminder is
                            // added, so repeated inserts for the same id don't leave older
                            // reminders behind.
                            try {
                                // remove the old reminders
                                repository.contentResolver.delete(
                                    NotificationRepository.addSyncAdapterParams(
                                        CalendarContract.Reminders.CONTENT_URI,
                                        accountName,
                                        accountType,
                                    ),
                                    "${CalendarContract.Reminders.EVENT_ID} = ?",
                                    arrayOf(onlineId),
                                )
                            } catch (e: Exception) {
                                // Rethrown so the failure escapes getOrElse and upsertEvent; the
                                // dirty flag below is then never set.
                                AppLogger.error(e)
                                throw e
                            }

                            // A null reminder insert ends the branch through return@getOrElse, and
                            // the attendees are then left unchanged.
                            try {
                                // add the new reminders
                                val reminderResult: Uri? =
                                    repository.contentResolver.insert(
                                        NotificationRepository.addSyncAdapterParams(
                                            CalendarContract.Reminders.CONTENT_URI,
                                            accountName,
                                            accountType,
                                        ),
                                        ContentValues().apply {
                                            // minutes is how long before the event the reminder
                                            // fires; METHOD_ALERT selects an alert reminder.
                                            put(CalendarContract.Reminders.EVENT_ID, onlineId)
                                            put(CalendarContract.Reminders.MINUTES, minutes)
                                            put(
                                                CalendarContract.Reminders.METHOD,
                                                CalendarContract.Reminders.METHOD_ALERT,
                                            )
                                        },
                                    ) ?: return@getOrElse

                                AppLogger.tag(key)
                                AppLogger.debug("reminder result = $reminderResult")

                                // Old attendee rows for onlineId are cleared so that, when both
                                // calls succeed, only the attendee written next remains for that
                                // event id.
                                try {
                                    // remove the old attendees
                                    repository.contentResolver.delete(
                                        NotificationRepository.addSyncAdapterParams(
                                            CalendarContract.Attendees.CONTENT_URI,
                                            accountName,
                                            accountType,
                                        ),
                                        "${CalendarContract.Attendees.EVENT_ID} = ?",
                                        arrayOf(onlineId),
                                    )
                                } catch (e: Exception) {
                                    AppLogger.error(e)
                                    throw e
                                }

                                try {
                                    // add the new attendees
                                    val attendeeResult =
                                        repository.contentResolver.insert(
                                            NotificationRepository.addSyncAdapterParams(
                                                CalendarContract.Attendees.CONTENT_URI,
                                                accountName,
                                                accountType,
                                            ),
                                            ContentValues().apply {
                                                // The attendee is the signed-in user: the first name
                                                // comes from AppController preferences and the email
                                                // from the same account email, marked as accepted,
                                                // required and a plain attendee.
                                                put(CalendarContract.Attendees.EVENT_ID, onlineId)
                                                put(
                                                    CalendarContract.Attendees.ATTENDEE_NAME,
                                                    AppController
                                                        .getInstance()
                                                        .preferences.userFirstName,
                                                )
                                                put(CalendarContract.Attendees.ATTENDEE_EMAIL, email)
                                                put(
                                                    CalendarContract.Attendees.ATTENDEE_STATUS,
                                                    CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED,
                                                )
                                                put(
                                                    CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                                                    CalendarContract.Attendees.RELATIONSHIP_ATTENDEE,
                                                )
                                                put(
                                                    CalendarContract.Attendees.ATTENDEE_TYPE,
                                                    CalendarContract.Attendees.TYPE_REQUIRED,
                                                )
                                            },
                                        )
                                    // A null result only suppresses the debug line; nothing else
                                    // depends on it.
                                    if (attendeeResult != null) {
                                        AppLogger.tag(key)
                                        AppLogger.debug("attendee result = $attendeeResult")
                                    }
                                } catch (e: Exception) {
                                    // Passes through the two enclosing catches, each of which logs
                                    // it again before rethrowing.
                                    AppLogger.error(e)
                                    throw e
                                }
                            } catch (e: Exception) {
                                AppLogger.error(e)
                                throw e
                            }
                        } catch (e: Exception) {
                            AppLogger.error(e)
                            throw e
                        }
                    }
                } }
                // Reached after the update path, a successful insert, or an insert ended early by
                // a null result; setting DIRTY to 1 on the calendar row flags it for syncing.
                with(NotificationRepository.addSyncAdapterParams(CalendarContract.Calendars.CONTENT_URI, accountName, accountType)) {
                    repository.contentResolver.update(
                        this,
                        ContentValues().apply {
                            put(CalendarContract.Calendars.DIRTY, 1)
                        },
                        "${CalendarContract.Calendars._ID} = ?",
                        arrayOf(caledarId),
                    )
                }
            }
            return Unit
        }
    }
}

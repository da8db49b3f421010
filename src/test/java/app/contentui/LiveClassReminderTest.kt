/*
 * Delivers a live-class schedule push to the app's messaging service and reads back what lands in
 * the calendar provider's Events and Reminders tables. Setup registers a calendar content
 * provider, inserts one primary calendar for the account, stores a logged-in user with that email,
 * and creates the service. Each test sets pref_allow_calendar_access before delivery. deliver goes
 * through handleIntent with the receive action, and settle gives background work time to write
 * before rows queries the tables.
 */
package app.contentui

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.CalendarContract
import androidx.startup.InitializationProvider
import com.caldanix.android.app.AppController
import com.caldanix.android.service.MyFirebaseInstanceIDService
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import device.CalendarProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Live-class reminders: a live-class push that schedules a class puts it in the user's primary
 * calendar with a reminder the push's number of minutes before it, once the user allowed calendar
 * access; without that access nothing is written.
 */
@RunWith(RobolectricTestRunner::class)
class LiveClassReminderTest {
    /**
     * Created fresh in each setup, so no state carries over from one test to the next.
     */
    private lateinit var service: MyFirebaseInstanceIDService
    /**
     * Id of the inserted primary calendar, which the written event is expected to point to.
     */
    private lateinit var calendarId: String

    @Before
    fun start() {
        FirebaseApp.initializeApp(AppController.getInstance())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        // The device's calendar (the stand-in) holds the user's primary calendar.
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        // insert returns the new row's URI, and its last path segment is the row id as a string.
        calendarId = AppController.getInstance().contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Calendars.IS_PRIMARY, 1)
            put(CalendarContract.Calendars.ACCOUNT_NAME, "asha@mail.example")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
        })!!.lastPathSegment!!
        // commit writes synchronously, so the logged-in flag and email are stored before the
        // service is created and the push is handled. The email equals the calendar's
        // ACCOUNT_NAME.
        AppController.getInstance().preferences.editor.putBoolean("loggedIn", true)
            .putString("user_email", "asha@mail.example").commit()
        service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
    }

    /** The live-class push that schedules (action 1) class 7 of course 11. */
    private fun schedulePush(): RemoteMessage {
        // The values the checks depend on are schedule_action "1" (schedule), calendar_title, the
        // start and end times, and notification_snooze_time_in_mins "15", which the first test
        // expects as the reminder's MINUTES.
        val data = mapOf("notifications" to "[{\"notification_type\":32}]", "deeplink" to "https://app.example/live/11",
            "course_id" to "11", "schedule_id" to "7", "schedule_action" to "1", "calendar_title" to "Polity live class",
            "start_time" to "20-12-2026 18:00:00", "end_time" to "20-12-2026 19:00:00",
            "notification_snooze_time_in_mins" to "15", "body" to "Parliament with Meera")
        // Every data pair becomes a string extra of the Bundle that RemoteMessage reads, alongside
        // the "from" sender field.
        val bundle = Bundle().apply { putString("from", "1234567890"); data.forEach { (k, v) -> putString(k, v) } }
        return RemoteMessage(bundle)
    }

    /** Delivers [message] as FCM does: the service's handleIntent, which passes it on to onMessageReceived. */
    private fun deliver(message: RemoteMessage) = service.handleIntent(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE"))

    /** The given columns of each row of a calendar table. */
    private fun rows(table: Uri, vararg columns: String): List<List<String?>> =
        AppController.getInstance().contentResolver.query(table, arrayOf(*columns), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) columns.indices.map { c.getString(it) } else null }.toList()
        }

    /**
     * Forty rounds of draining plus a 25 ms sleep give about one second for work on other threads
     * to finish and post back.
     */
    private fun settle() {
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    @Test
    fun aScheduledClassGoesIntoTheCalendarWithItsReminder() {
        // Access is granted before delivery because the push is handled, and the calendar written
        // or skipped, during the settle that follows.
        AppController.getInstance().preferences.editor.putBoolean("pref_allow_calendar_access", true).commit()
        deliver(schedulePush())
        settle()

        val events = rows(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID, CalendarContract.Events.CALENDAR_ID, CalendarContract.Events.TITLE)
        // Exactly one event row is expected: it must belong to the inserted calendar and carry the
        // id and title as the provider stored them.
        assertEquals(listOf(listOf("117", calendarId, "Polity ")), events)
        val reminders = rows(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID, CalendarContract.Reminders.MINUTES)
        // The single reminder points at the same event id as that row and is set 15 minutes before
        // the class, taken from the push.
        assertEquals(listOf(listOf("117", "15")), reminders)
    }

    @Test
    fun withoutCalendarAccessNothingIsWritten() {
        AppController.getInstance().preferences.editor.putBoolean("pref_allow_calendar_access", false).commit()
        deliver(schedulePush())
        settle()
        // Same push and same settle; with access off, the Events table must stay empty.
        assertEquals(0, rows(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID).size)
    }
}

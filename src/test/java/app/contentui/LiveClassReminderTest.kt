package app.contentui

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.CalendarContract
import androidx.startup.InitializationProvider
import com.caldanix.android.app.AppController
import com.caldanix.android.service.MyFirebaseInstanceIDService
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Live-class reminders: a live-class push that schedules a class puts it in the user's primary
 * calendar with a reminder the push's number of minutes before it, once the user allowed calendar
 * access; without that access nothing is written.
 */
@RunWith(RobolectricTestRunner::class)
class LiveClassReminderTest {
    /** The device's calendar: the user's primary calendar, and what is written to it. */
    class DeviceCalendar : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            if (uri.path == CalendarContract.Calendars.CONTENT_URI.path && args?.get(2) == "asha@mail.example") {
                cursor.addRow(arrayOf("3", "1", "asha@mail.example", "com.google"))
            }
            return cursor
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            written += uri.path!! to values!!
            return ContentUris.withAppendedId(uri, written.size.toLong())
        }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    companion object {
        val written = CopyOnWriteArrayList<Pair<String, ContentValues>>()
    }

    private lateinit var service: MyFirebaseInstanceIDService

    @Before
    fun start() {
        FirebaseApp.initializeApp(AppController.getInstance())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        written.clear()
        AppController.getInstance().preferences.editor.putBoolean("loggedIn", true)
            .putString("user_email", "asha@mail.example").commit()
        service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
    }

    /** The live-class push that schedules (action 1) class 7 of course 11. */
    private fun schedulePush(): RemoteMessage {
        val data = mapOf("notifications" to "[{\"notification_type\":32}]", "deeplink" to "https://app.example/live/11",
            "course_id" to "11", "schedule_id" to "7", "schedule_action" to "1", "calendar_title" to "Polity live class",
            "start_time" to "20-12-2026 18:00:00", "end_time" to "20-12-2026 19:00:00",
            "notification_snooze_time_in_mins" to "15", "body" to "Parliament with Meera")
        val bundle = Bundle().apply { putString("from", "1234567890"); data.forEach { (k, v) -> putString(k, v) } }
        return RemoteMessage(bundle)
    }

    private fun settle() {
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    @Test
    fun aScheduledClassGoesIntoTheCalendarWithItsReminder() {
        AppController.getInstance().preferences.editor.putBoolean("pref_allow_calendar_access", true).commit()
        service.onMessageReceived(schedulePush())
        settle()

        val event = written.single { it.first == CalendarContract.Events.CONTENT_URI.path }.second
        assertEquals("117", event.getAsString(CalendarContract.Events._ID))
        assertEquals("3", event.getAsString(CalendarContract.Events.CALENDAR_ID))
        assertEquals("Polity ", event.getAsString(CalendarContract.Events.TITLE))
        val reminder = written.single { it.first == CalendarContract.Reminders.CONTENT_URI.path }.second
        assertEquals("117", reminder.getAsString(CalendarContract.Reminders.EVENT_ID))
        assertEquals(15, reminder.getAsInteger(CalendarContract.Reminders.MINUTES))
    }

    @Test
    fun withoutCalendarAccessNothingIsWritten() {
        AppController.getInstance().preferences.editor.putBoolean("pref_allow_calendar_access", false).commit()
        service.onMessageReceived(schedulePush())
        settle()
        assertTrue(written.isEmpty())
    }
}

package event.data

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.flutter.MainFlutterActivity
import io.flutter.embedding.engine.dart.DartExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The in-house event SDK from the app's start: the Dart side's login and the main screen store
 * their events, the Dart side's onTrackEvent stores its own; the sixth stored event starts the
 * worker, which uploads the six to the backend replacement for the signed-in user and drops them.
 */
@RunWith(RobolectricTestRunner::class)
class EventBatchUploadTest {

    private val backend = BackendServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
        AppStart.providers()
        AppStart.online()
    }

    @After
    fun stop() = backend.stop()

    private fun stored() = runBlocking(Dispatchers.IO) {
        (EventService.EventServiceProvider.FACTORY.get(app) as EventServiceImpl).fetchItems(100).map { it.eventName }
    }

    private fun await(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertTrue(done())
    }

    /** The Dart side's onTrackEvent (run a second later on the UI thread), waited for until stored (or uploaded). */
    private fun track(dart: DartExecutor, name: String) {
        dart.invoke("native_activity", "onTrackEvent", mapOf("eventName" to name, "data" to "{\"quiz_id\":\"5\",\"title\":\"Polity \\\"2\\\"\"}"), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { name in stored() || name in backend.events.eventNames() }
    }

    @Test
    fun sixthStoredEventUploadsTheBatchForTheSignedInUser() {
        val dart = Robolectric.buildActivity(MainFlutterActivity::class.java,
            Intent(app, MainFlutterActivity::class.java).putExtra("route", "/splash")).setup().get().flutterEngine!!.dartExecutor
        dart.invoke("native_activity", "onLoginSuccess", mapOf("paidStatus" to "0", "emulator" to "0",
            "environmentType" to "Prod", "userId" to "41", "userType" to "2", "firstName" to "Asha", "apiToken" to "t-41"), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { stored() == listOf("onboarding_success", "default_page_landed") }

        (1..3).forEach { track(dart, "quiz_opened_$it") }
        assertTrue(backend.events.batches().isEmpty())
        track(dart, "quiz_opened_4")
        await { backend.events.batches().isNotEmpty() }
        await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("adda_event_worker").get().all { it.state.isFinished } }
        (5..6).forEach { track(dart, "quiz_opened_$it") }

        assertEquals(listOf("onboarding_success", "default_page_landed", "quiz_opened_1", "quiz_opened_2",
            "quiz_opened_3", "quiz_opened_4"), backend.events.eventNames())
        val batch = backend.events.batches().single()
        assertEquals(6, batch.get("viewsCount").asInt)
        assertEquals("41", batch.getAsJsonObject("identifiers").get("moe_user_id").asString)
        val attrs = batch.getAsJsonArray("viewsInfo")[2].asJsonObject.getAsJsonObject("EVENT_ATTRS")
        assertEquals("5", attrs.get("quiz_id").asString)
        assertEquals("Polity '2'", attrs.get("title").asString)
        // The two tracked after the upload stay stored until a later run has six.
        assertEquals(listOf("quiz_opened_5", "quiz_opened_6"), stored())
    }
}

package event.data

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import eventlog.sendJsonEvent
import app.sdk.Sdk
import backend.BackendServer
import holder.SessionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import worker.ForegroundStore
import java.util.concurrent.Executors

/**
 * The in-house event SDK as the app starts it: tracked events are stored, the sixth starts the
 * worker, which uploads them to the backend replacement in batches of six and drops what was sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBatchUploadTest {

    private val backend = BackendServer()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
        // A plain Application has no WorkManager configuration of its own: the test gives it one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()))
        val builder = Sdk.Builder2(app, "token", "7")
        val sdk = builder.build()
        sdk.sdk.initialiseSdk(sdk)
        SessionHolder.getInstance().session!!.userName = "7"
    }

    @After
    fun stop() = backend.stop()

    /** Tracks one event as AnalyticsTracker.sendEvent does, and waits until it is stored. */
    private fun track(service: EventServiceImpl, name: String, storedAfter: Int) {
        sendJsonEvent(hashMapOf("course_id" to 12, "title" to "Polity \"2\""), app, name)
        val deadline = System.currentTimeMillis() + 5_000
        while (stored(service) < storedAfter && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    private fun stored(service: EventServiceImpl) = runBlocking(Dispatchers.IO) { service.fetchItems(100).size }

    private fun workers() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("adda_event_worker").get()

    /** Waits for a run of the worker other than those in [seen] and for every run to end. */
    private fun awaitWorker(seen: Set<java.util.UUID>) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            val infos = workers()
            if (infos.any { it.id !in seen } && infos.all { it.state.isFinished }) return
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun fullBatchIsUploadedOnceAndAPartialOneWaits() {
        val service = EventService.EventServiceProvider.FACTORY.get(app) as EventServiceImpl
        (1..5).forEach { track(service, "event_$it", it) }
        assertTrue(backend.events.batches().isEmpty())
        // The sixth stored event starts the worker.
        val seen = workers().map { it.id }.toSet()
        track(service, "event_6", 0)
        awaitWorker(seen)
        (7..8).forEach { track(service, "event_$it", it - 6) }

        assertEquals(listOf("event_1", "event_2", "event_3", "event_4", "event_5", "event_6"), backend.events.eventNames())
        val batch = backend.events.batches()[0]
        assertEquals(6, batch.get("viewsCount").asInt)
        assertEquals("7", batch.getAsJsonObject("identifiers").get("moe_user_id").asString)
        val attrs = batch.getAsJsonArray("viewsInfo")[0].asJsonObject.getAsJsonObject("EVENT_ATTRS")
        assertEquals("12", attrs.get("course_id").asString)
        assertEquals("Polity '2'", attrs.get("title").asString)
        // The two left over stay stored until a later run has six.
        assertEquals(listOf("event_7", "event_8"), runBlocking(Dispatchers.IO) { service.fetchItems(6) }.map { it.eventName })

        val seenBefore = workers().map { it.id }.toSet()
        ForegroundStore.startWorker(app)
        awaitWorker(seenBefore)
        assertEquals(1, backend.events.batches().size)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("adda_event_worker").get().all { it.state == WorkInfo.State.SUCCEEDED })
    }
}

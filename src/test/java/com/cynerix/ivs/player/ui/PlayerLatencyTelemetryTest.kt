package com.cynerix.ivs.player.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.startup.InitializationProvider
import app.chat.handlers.ChatFragment
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.flutter.MainFlutterActivity
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import kotlinx.coroutines.runBlocking
import java.time.LocalDateTime
import java.util.concurrent.Executors
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * Player telemetry: leaving the class enqueues IvsPlayerLatencyWorker, which reports the class's
 * average player latency from IVSDatabase and deletes the rows once the device is online.
 */
@RunWith(RobolectricTestRunner::class)
// The served IVS player's media core is native Android code, which a JVM cannot load; instrumented,
// its native calls answer nothing (the player shows no picture), as Robolectric does for Android's own.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class PlayerLatencyTelemetryTest {
    private val backend = BackendServer()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token))
        FacebookSdk.sdkInitialize(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The device is on a connected, validated Wi-Fi network (what WorkManager's network constraint asks from SDK 26 on).
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        backend.start()
        backend.state.addCourse(5, "Polity", 1, "Course")
    }

    @After
    fun stop() = backend.stop()

    private fun <T> await(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The Dart side logs the user in, then taps the class on now: the player's intent. */
    private fun launchFromFlutter(userId: Int, token: String): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity::class.java).putExtra("route", "/splash")
        val host = Robolectric.buildActivity(MainFlutterActivity::class.java, intent).setup().get()
        val user = mapOf("paidStatus" to "1", "emulator" to "0", "environmentType" to "Production",
            "userId" to userId.toString(), "firstName" to "Asha", "apiToken" to token)
        host.flutterEngine!!.dartExecutor.invoke("native_activity", "onLoginSuccess", user, null)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val now = LocalDateTime.now()
        fun millis(at: LocalDateTime) = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toString()
        val classData = mapOf("externalScheduleId" to "class-1", "facultyName" to "Meera", "topic" to "Parliament",
            "classStartTime" to millis(now.minusMinutes(5)), "classEndTime" to millis(now.plusMinutes(55)))
        host.flutterEngine!!.dartExecutor.invoke("native_activity", "launchRenleRelScreen", classData, null)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(IVSPlayerActivity::class.java.name, next.component!!.className)
        return next
    }

    private fun student(): Pair<Int, String> {
        val now = LocalDateTime.now()
        backend.liveClasses.addClass(5, "Parliament", "Meera", now.minusMinutes(5), now.plusMinutes(55), "class-1")
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        val id = user.get("id").asInt
        backend.state.enrol(id, 5, 1, true, 0)
        return id to user.get("api_token").asString
    }

    @Test
    fun leavingTheClassSendsItsPlayerLatencyAndClearsIt() {
        val (id, token) = student()
        val controller = Robolectric.buildActivity(IVSPlayerActivity::class.java, launchFromFlutter(id, token)).setup()
        val player = controller.get()
        // What the screen stores each minute it plays the class.
        runBlocking { player.viewModel.logDetails("player_latency", 1) }
        val dao = (player.application as IVSPlayerComponentProvider).getComponent().ivsDatabaseProvider.get().getPlayerLatencyDao()
        assertEquals(1, Executors.newSingleThreadExecutor().submit<Int> { dao.getBySchedule("class-1").size }.get())

        controller.pause().stop().destroy()
        val work = WorkManager.getInstance(player).getWorkInfosByTag("IVS_PLAYER_LATENCY_WORKER_TAG").get().last()
        // The device tells those listening that it is online (the test host's network sends no callbacks itself).
        val connectivity = player.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!)
        }
        val done = await("the latency worker") {
            WorkManager.getInstance(player).getWorkInfoById(work.id).get().takeIf { it.state.isFinished }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        assertEquals(0, Executors.newSingleThreadExecutor().submit<Int> { dao.getBySchedule("class-1").size }.get())
    }
}

package com.cynerix.ivs.player.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors

/**
 * Player telemetry: leaving the class enqueues IvsPlayerLatencyWorker, which reports the class's
 * average player latency from IVSDatabase and deletes the rows once the device is online.
 */
@RunWith(RobolectricTestRunner::class)
// The served IVS player's media core is native Android code, which a JVM cannot load; instrumented,
// its native calls answer nothing (the player shows no picture), as Robolectric does for Android's own.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class PlayerLatencyTelemetryTest {
    private val live = LiveClass()
    private val backend = live.backend

    @Before
    fun start() {
        live.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The device is on a connected, validated Wi-Fi network (what WorkManager's network constraint asks from SDK 26 on).
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun leavingTheClassSendsItsPlayerLatencyAndClearsIt() {
        val (id, token) = live.student()
        val controller = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup()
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

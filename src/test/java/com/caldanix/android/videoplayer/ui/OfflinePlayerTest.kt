package com.caldanix.android.videoplayer.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import app.utils.AppUtils
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.app.AppController
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.downloads.ui.DownloadsContentListActivity
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.util.MimeTypes
import java.util.concurrent.Executors
import com.caldanix.android.text
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.clickable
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import player.CourseStatusHolder
import player.RenderersFactoryProvider

/**
 * Job 5, the offline player: a lesson downloaded for offline use is listed in its course's
 * downloads; a tap opens the player, which plays the downloaded copy with the server gone.
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePlayerTest {
    private val backend = BackendServer()
    private lateinit var media: String
    private var serving = true
    private lateinit var backendUrl: String
    private lateinit var token: String

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // An earlier test's app may have left the process's download manager in this JVM (statics
        // outlive a test), bound to that app: this app gets its own.
        val holder = RenderersFactoryProvider::class.java.getDeclaredField("downloadTracker").apply { isAccessible = true }
        if ((holder.get(null) as CourseStatusHolder?)?.context?.let { it !== app } == true) {
            for (name in listOf("databaseProvider", "downloadCache", "downloadManager", "downloadTracker", "downloadNotificationHelper")) {
                RenderersFactoryProvider::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
        }
        // A new process has no speed chosen yet (the test host keeps the one an earlier test's screen set).
        AppUtils.playbackSpeed = null
        AppStart.providers()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.System.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // Online while the lesson downloads (the download manager waits for a network).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        backendUrl = backend.start()
        media = backendUrl + "media/constitution-1.m3u8"
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        token = user.get("api_token").asString
        AppController.getInstance().preferences.editor.putBoolean("loggedIn", true)
            .putInt("user_id", user.get("id").asInt).putString("api_token", user.get("api_token").asString)
            .putLong("last_library_synced_timestamp", System.currentTimeMillis()).commit()
        // The lesson as the video download left it: its row marked downloaded, its stream in the download cache.
        val db = AppDatabase.getInstance(app).openHelper.writableDatabase
        val io = Executors.newSingleThreadExecutor()
        io.submit {
            db.execSQL(
                "INSERT OR REPLACE INTO My_library_course_model (course_id, course_title, lanugage_id, courseCat, courseTypeId, offlineCentreId, paymentType, validityDaysLeft, selected_language_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(13, "Indian polity", 1, "Courses", 2, 0, 1, 200, 1)
            )
            db.execSQL(
                "INSERT OR REPLACE INTO download_course_content (content_id, parent_id, language_id, element_content_type, assigned_lesson_id, name, test_id, download_status, course_id, downloaded_date, level, download_count, updated_at, old_video_type_id, video_updated_at, s3_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(301, -1, 1, 3, 301, "The Preamble", 0, 4, 13, 1L, 0, 1, 0, 0, 0, media)
            )
        }.get()
        io.shutdown()
        val manager = RenderersFactoryProvider.getDownloadManager(app)
        manager.addDownload(DownloadRequest.Builder("301", Uri.parse(media)).setMimeType(MimeTypes.APPLICATION_M3U8).build())
        manager.resumeDownloads()
        var download: Download? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            download = manager.downloadIndex.getDownload("301")
            if (download?.state == Download.STATE_COMPLETED) break
            Thread.sleep(25)
        }
        assertEquals(Download.STATE_COMPLETED, download?.state)
    }

    @After
    fun stopBackend() {
        if (serving) backend.stop()
    }

    /** The downloads home, the course's card, the lesson's row; the server stops before the tap when [serverGone]. */
    private fun openLesson(serverGone: Boolean): VideoPlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(DownloadsCourseActivity::class.java, Intent(app, DownloadsCourseActivity::class.java)).setup().get()
        val card = await(home) { clickable(it) && text(it).contains("Indian polity") }
        click(card)
        val listIntent = shadowOf(home).nextStartedActivity
        val list = Robolectric.buildActivity(DownloadsContentListActivity::class.java, listIntent).setup().get()
        val row = await(list) { clickable(it) && text(it).contains("The Preamble") }
        if (serverGone) {
            backend.stop()
            serving = false
        }
        click(row)
        val playerIntent = shadowOf(list).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, playerIntent.component!!.className)
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, playerIntent).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.player?.duration?.let { it != C.TIME_UNSET } == true) break
            Thread.sleep(25)
        }
        return screen
    }

    @Test
    fun aDownloadedLessonPlaysOffline() {
        // No server from the tap on: the player has only the downloaded copy.
        val screen = openLesson(serverGone = true)
        val player = screen.player!!
        assertEquals(media, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNull(player.playerError)
        // The silent lesson lasts four seconds.
        assertTrue(player.duration in 3000L..5000L)
        assertTrue(screen.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun aPositionKeptOfflineIsSentWhenTheNetworkIsBack() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openLesson(serverGone = false)
        screen.player!!.seekTo(2000)
        shadowOf(Looper.getMainLooper()).idle()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        screen.onBackPressedDispatcher.onBackPressed()
        val workManager = WorkManager.getInstance(app)
        var kept = emptyList<WorkInfo>()
        for (i in 0 until 200) {
            kept = workManager.getWorkInfosForUniqueWork("VideoWatchStatusBulkUpdateWorker").get()
            if (kept.isNotEmpty()) break
            Thread.sleep(25)
        }
        assertEquals(1, kept.size)
        assertTrue(statusList().isEmpty)
        // WorkManager reads the network's state (offline), then registers its callback, on a thread of its own:
        // the network comes back only once that callback listens, or the change falls between the two and is lost.
        var listening = false
        for (i in 0 until 800) {
            listening = shadowOf(connectivity).networkCallbacks.toList().any { it.javaClass.name.startsWith("androidx.work.") }
            if (listening) break
            Thread.sleep(25)
        }
        assertTrue(listening)

        // The network is back.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifi = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(wifi, online)
        for (callback in shadowOf(connectivity).networkCallbacks) {
            callback.onAvailable(wifi)
            callback.onCapabilitiesChanged(wifi, online)
        }
        var sent = statusList()
        for (i in 0 until 800) {
            if (!sent.isEmpty) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            sent = statusList()
        }
        assertEquals(1, sent.size())
        assertEquals(301, sent[0].asJsonObject.get("lessonId").asInt)
        // From where the user moved to (it played on a little before the back press).
        assertTrue(sent[0].asJsonObject.get("lastTimestamp").asLong in 2000L..4000L)
        // The server has the list before the worker returns: its end is recorded a moment later.
        var state = workManager.getWorkInfosForUniqueWork("VideoWatchStatusBulkUpdateWorker").get()[0].state
        for (i in 0 until 400) {
            if (state.isFinished) break
            Thread.sleep(25)
            state = workManager.getWorkInfosForUniqueWork("VideoWatchStatusBulkUpdateWorker").get()[0].state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The sent position leaves the device.
        val io = Executors.newSingleThreadExecutor()
        assertTrue(io.submit<Boolean> { AppDatabase.getInstance(app).progressDao().all.isEmpty() }.get())
        io.shutdown()
    }

    private fun statusList(): JsonArray {
        val connection = URL(backendUrl + "app-consumption-ws/api/v3/video/status/list").openConnection() as HttpURLConnection
        connection.setRequestProperty("jwt-token", token)
        return connection.inputStream.use { JsonParser.parseString(String(it.readAllBytes())).asJsonObject }
            .getAsJsonObject("data").getAsJsonArray("beans")
    }
}

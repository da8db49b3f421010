package com.cynerix.ivs.player.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import app.chat.handlers.ChatFragment
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.flutter.MainFlutterActivity
import com.cynerix.ivs.content.ui.PDFViewFragment
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The class's handout and bookmarks in the player: the moments the teacher bookmarked fill the
 * key-moments list, and a handout the teacher shared, tapped in the handouts list, opens in the
 * player's PDF pane, which fetches the document.
 */
@RunWith(RobolectricTestRunner::class)
// The served IVS player's media core is native Android code, which a JVM cannot load; instrumented,
// its native calls answer nothing (the player shows no picture), as Robolectric does for Android's own.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class ClassHandoutTest {
    private val backend = BackendServer()
    private val pdfFetches = AtomicInteger()
    private lateinit var url: String

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.caldanix.android.androidx-startup")
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token))
        FacebookSdk.sdkInitialize(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        backend.files("/handouts/") { exchange ->
            pdfFetches.incrementAndGet()
            val body = "%PDF-1.4\n%%EOF\n".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        url = backend.start()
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
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun theTeachersBookmarksAreListedAndASharedHandoutOpensInThePdfPane() {
        val now = LocalDateTime.now()
        backend.liveClasses.addClass(5, "Parliament", "Meera", now.minusMinutes(5), now.plusMinutes(55), "class-1")
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        val id = user.get("id").asInt
        backend.state.enrol(id, 5, 1, true, 0)
        val start = System.currentTimeMillis() - 120_000
        backend.liveClasses.addBookmark("class-1", "Preamble", start, start + 45_000)
        val link = url + "handouts/parliament.pdf"
        backend.liveClasses.addHandout("class-1", "Parliament notes", link, "Meera")

        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java,
            launchFromFlutter(id, user.get("api_token").asString)).setup().get()
        val moments = await("the class's bookmarks") { player.keyMomentsAdapterLazy.value.currentList.ifEmpty { null } }
        assertEquals(listOf("Preamble"), moments.map { it.name })
        assertEquals("Meera", moments[0].teacherName)
        assertEquals(true, player.viewModel.hasKeyMoments.value)

        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment
        val list = chat.binding!!.footerBinding.listView
        await("the shared handout") { list.adapter!!.itemCount.takeIf { it > 0 } }
        player.binding!!.playerControls.handoutsBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(player.viewModel.isHandoutOpen)
        assertEquals(link, player.viewModel.handoutUrl)
        val pdf = player.supportFragmentManager.findFragmentById(R.id.pdfFragmentContainer) as PDFViewFragment
        assertEquals(link, pdf.viewModel.url)
        assertEquals(2, pdf.binding!!.viewFlipper.displayedChild)
        await("the handout's document to be fetched") { pdfFetches.get().takeIf { it > 0 } }
    }
}

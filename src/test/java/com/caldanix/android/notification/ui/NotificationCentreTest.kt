package com.caldanix.android.notification.ui

import com.caldanix.android.AppStart
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.moengage.firebase.MoEFireBaseHelper
import io.flutter.embedding.engine.FlutterEngineCache
import com.caldanix.android.text
import com.caldanix.android.until
import com.caldanix.android.await
import com.caldanix.android.click
import com.caldanix.android.clickable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Job 1, the notification centre, opened by the Me tab's "notifications" call: the class tab lists
 * the user's three notifications newest first, two unread; tapping an unread one marks it read on
 * the server. The promotional tab lists the engagement pushes received, unread until clicked.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    /** Asha, registered on the started backend with the device online and told of the Polity class: her id and token. */
    private fun asha(): Pair<Int, String> {
        AppStart.providers()
        backend.start()
        AppStart.online()
        val user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001")
        val userId = user.get("id").asInt
        backend.notifications.notify(userId, "Polity class scheduled", 1, 11, 1, "Polity basics")
        return userId to user.get("api_token").asString
    }

    @Test
    fun theNotificationsCallListsClassNotificationsMarksOneReadAndListsPromotions() {
        val app = RuntimeEnvironment.getApplication()
        val (userId, token) = asha()
        backend.notifications.notify(userId, "History class moved", 2, 12, 1, "Modern history")
        backend.notifications.notify(userId, "Polity class starts soon", 3, 11, 1, "Polity basics")
        backend.notifications.of(userId)[2].addProperty("isRead", true)
        MoEFireBaseHelper.getInstance().passPushPayload(app, mapOf("push_from" to "moengage", "gcm_campaign_id" to "c1",
            "gcm_title" to "Offer", "gcm_alert" to "Offer text"))

        // The Dart side's login on the Flutter host, then the Me tab's call.
        AppStart.logIn(userId.toString(), "Asha", token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.layout_profile).performClick()
        ShadowLooper.idleMainLooper()
        FlutterEngineCache.getInstance().get("/me_landing_page")!!.dartExecutor.invoke("native_activity", "notifications", null, null)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(NotificationListActivity::class.java.name, opened.component!!.className)
        val centre = Robolectric.buildActivity(NotificationListActivity::class.java, opened).setup().get()
        val model = ViewModelProvider(centre)[NotificationListViewModel::class.java]

        val newest = await(centre) { clickable(it) && text(it).startsWith("Polity class starts soon") }
        assertEquals(listOf("Polity class starts soon", "History class moved", "Polity class scheduled"),
            model.notificationsState.value.data!!.list.map { it.title })
        assertEquals(2, model.notificationsState.value.data!!.unreadCount)
        click(newest)
        until { backend.notifications.of(userId)[0].get("isRead").asBoolean }
        until { model.notificationsState.value.data!!.unreadCount == 1 }

        click(await(centre) { text(it) == centre.getString(R.string.promotional_notification_tab) })
        until { model.dotStatusState.value.data != null }
        assertEquals(1, model.dotStatusState.value.data!!.list.size)
        assertEquals(1, model.dotStatusState.value.data!!.unreadCount)
    }

    /** The bell's unread dot, pushed to the Flutter side when the main screen's menu is prepared, goes on the main thread. */
    @Test
    fun theUnreadDotReachesTheFlutterSideOnTheMainThreadWhenTheMenuIsPrepared() {
        val (userId, token) = asha()

        AppStart.logIn(userId.toString(), "Asha", token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The bell status fetched on resume is unread.
        until { main.notificationStatus!!.showNotificationDot() }
        main.findViewById<View>(R.id.layout_profile).performClick()
        ShadowLooper.idleMainLooper()
        val threads = CopyOnWriteArrayList<Thread>()
        FlutterEngineCache.getInstance().get("/me_landing_page")!!.dartExecutor.setDartMethodCallHandler("native_activity") { call, _ ->
            if (call.method == "notification_unread_status") threads.add(Thread.currentThread())
        }

        main.invalidateOptionsMenu()
        until { threads.isNotEmpty() }
        assertEquals(emptyList<Thread>(), threads.filter { it != Looper.getMainLooper().thread })
    }
}

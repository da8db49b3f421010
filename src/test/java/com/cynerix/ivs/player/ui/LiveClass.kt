package com.cynerix.ivs.player.ui

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.caldanix.android.AppStart
import com.caldanix.android.flutter.MainFlutterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * Course 5's class on now ("class-1") on the backend replacement, and an enrolled student who joins
 * it from the Dart side as the app does: login, then "launchRenleRelScreen".
 */
class LiveClass {
    val backend = BackendServer()
    lateinit var url: String

    /** The app's start on an online device; the backend (set up first by the test where it serves files) with the course. */
    fun start() {
        AppStart.providers()
        AppStart.online()
        url = backend.start()
        backend.state.addCourse(5, "Polity", 1, "Course")
    }

    /** The class on now and an enrolled student: their id and token. */
    fun student(): Pair<Int, String> {
        val now = LocalDateTime.now()
        backend.liveClasses.addClass(5, "Parliament", "Meera", now.minusMinutes(5), now.plusMinutes(55), "class-1")
        val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
        val id = user.get("id").asInt
        backend.state.enrol(id, 5, 1, true, 0)
        return id to user.get("api_token").asString
    }

    /** The Dart side logs the user in, then taps the class on now (its schedule ending in [endsInMinutes], sent [withTimes]): the player's intent. */
    fun launchFromFlutter(userId: Int, token: String, endsInMinutes: Long = 55, withTimes: Boolean = true): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity::class.java).putExtra("route", "/splash")
        val host = Robolectric.buildActivity(MainFlutterActivity::class.java, intent).setup().get()
        val user = mapOf("paidStatus" to "1", "emulator" to "0", "environmentType" to "Production",
            "userId" to userId.toString(), "firstName" to "Asha", "apiToken" to token)
        host.flutterEngine!!.dartExecutor.invoke("native_activity", "onLoginSuccess", user, null)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val now = LocalDateTime.now()
        fun millis(at: LocalDateTime) = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toString()
        val times = mapOf("classStartTime" to millis(now.minusMinutes(5)), "classEndTime" to millis(now.plusMinutes(endsInMinutes)))
        val classData = mapOf("externalScheduleId" to "class-1", "facultyName" to "Meera", "topic" to "Parliament") + if (withTimes) times else emptyMap()
        host.flutterEngine!!.dartExecutor.invoke("native_activity", "launchRenleRelScreen", classData, null)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(IVSPlayerActivity::class.java.name, next.component!!.className)
        return next
    }
}

/** Waits up to 20 seconds for [read] to give a value, the main looper running meanwhile. */
fun <T> await(what: String, read: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

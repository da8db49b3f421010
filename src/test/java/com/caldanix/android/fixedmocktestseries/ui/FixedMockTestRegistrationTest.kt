package com.caldanix.android.fixedmocktestseries.ui

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.PrefManager
import backend.BackendServer
import com.caldanix.android.nodes
import com.caldanix.android.text
import com.caldanix.android.click
import com.caldanix.android.clickable
import com.caldanix.android.idle
import com.caldanix.android.await
import com.caldanix.android.until
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 47, register for a fixed-time mock test, from its screen (nothing in the tree opens it; the
 * Dart side does, with the test's id): the server's guidelines show, the e-mail typed in the sheet
 * is saved, the registration goes through and opens the list with the registered test; the screen
 * opened again reads it registered. Once a test's window has started, the sheet stays shut.
 */
@RunWith(RobolectricTestRunner::class)
class FixedMockTestRegistrationTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.stop()

    private val user = backend.state.addUser("Asha", "asha@mail.example", "9000000001")
    private val app get() = RuntimeEnvironment.getApplication()
    private val start = System.currentTimeMillis() + 3_600_000L

    @Before
    fun signIn() {
        backend.start()
        backend.fixedMockTests.addTest(5, "Prelims mock", 100, 120, start, start + 7_200_000L, "Be on time", "Two hours")
        backend.fixedMockTests.addTest(6, "Started mock", 100, 120, start - 7_200_000L, start)
        PrefManager(app).putString("api_token", user.get("api_token").asString)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @Test
    fun theSheetsEmailRegistersTheUserAndTheScreenThenReadsRegistered() {
        val screen = open(5)
        await(screen) { text(it) == "Be on time" }
        clickRegister(screen)
        await(screen, ::sheetShown)
        await(screen) { it.config.getOrNull(SemanticsProperties.TestTag) == "user_email_id_field" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("asha.rao@mail.example"))
        click(await(screen, ::sheetShown))
        var opened: Intent? = null
        until { opened = opened ?: shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(FixedMockTestListActivity::class.java.name, opened!!.component!!.className)
        assertEquals("Prelims mock", opened!!.getStringExtra("title"))
        assertEquals(start, opened!!.getLongExtra("startTime", 0))
        assertEquals("asha.rao@mail.example", user.get("email").asString)
        assertTrue(backend.fixedMockTests.isRegistered(5, user.get("id").asInt))
        await(open(5)) { text(it) == "Registered" }
    }

    @Test
    fun aTestWhoseWindowHasStartedOpensNoSheet() {
        val screen = open(6)
        clickRegister(screen)
        repeat(25) { idle() }
        assertTrue(nodes(screen).none(::sheetShown))
    }

    /** The e-mail sheet's Submit, on the screen once the sheet is up (off it while hidden). */
    private fun sheetShown(node: SemanticsNode) = text(node) == "Submit" && !node.boundsInWindow.isEmpty

    private fun open(id: Int): Activity = Robolectric.buildActivity(FixedMockTestRegistrationActivity::class.java,
        Intent(app, FixedMockTestRegistrationActivity::class.java).putExtra("id", id)).setup().get()

    private fun clickRegister(screen: Activity) = click(await(screen) { text(it) == "Register Now" && clickable(it) })
}

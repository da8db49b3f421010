package app.ivs.stage

import android.Manifest
import android.os.Looper
import android.view.View
import app.chat.handlers.ChatFragment
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.cynerix.ivs.player.ui.LiveClass
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Raising a hand and joining the stage in a live class opened from the start: the class's stream
 * names its stage, so the player offers the hand-raise button; the student raises a hand on the
 * chat tab (it goes through the chat socket and comes back raised), as another student does on his
 * own socket; once the teacher's event on the chat socket brings her on, the stage screen gets a
 * participant token from the backend replacement and joins the stage (the IVS broadcast stand-in);
 * when the teacher brings the other student on instead, she leaves the stage.
 */
@RunWith(RobolectricTestRunner::class)
// The served IVS player's media core is native Android code, which a JVM cannot load; instrumented,
// its native calls answer nothing (the player shows no picture), as Robolectric does for Android's own.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class StageJoinTest {
    private val live = LiveClass()
    private val backend = live.backend

    @Before
    fun start() {
        live.start()
        // The student allowed the microphone; the server's flags turn one-to-one classes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("is_one_to_one_enabled_v2" to true))
    }

    @After
    fun stop() = backend.stop()

    private fun <T> await(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The main thread's clock moves on as the real one does (the stage sets itself up after a delay).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun aStudentRaisesAHandAndTheTeachersEventsBringHerOnAndOffTheStage() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment

        await("the class's stage") { player.viewModel.vodStreamUrl?.ifEmpty { null } }
        assertEquals(View.VISIBLE, player.binding!!.playerControls.handRaiseSectionBtn.visibility)

        // The student taps "raise hand" on the chat tab (again, if the chat was still connecting).
        // Each tap also logs in to the chat again, which opens a new socket.
        val socket = chat.chatViewModel.repository.socketClient
        var tapped = 0L
        var tappedOn: Any? = null
        await("the raised hand to come back") {
            if (!chat.chatViewModel.isHandRaised && System.currentTimeMillis() - tapped > 1000) {
                tappedOn = socket.apiClient
                chat.binding!!.handRaiseListBinding.closeButton.performClick()
                tapped = System.currentTimeMillis()
            }
            chat.chatViewModel.isHandRaised.takeIf { it }
        }
        await("the chat's new socket") { socket.apiClient?.takeIf { it !== tappedOn && !socket.loading } }

        // Ravi, another student of the class, raises his hand on the chat service's socket.
        val ravi = OkHttpClient().newWebSocket(Request.Builder().url(System.getProperty("backend.chat.url"))
            .header("Sec-WebSocket-Protocol", backend.chat.issueToken("class-1", "77", "Ravi")).build(), object : WebSocketListener() {})
        ravi.send("""{"action":"SEND_MESSAGE","requestid":"r1","content":"HAND_RAISE","attributes":{"message_type":"HAND_RAISE"}}""")
        await("both raised hands in the list") { chat.chatViewModel.messageLiveData.value?.takeIf { it.size == 2 } }

        // The teacher brings the student onto the stage (the console's event, as the chat service sends it).
        backend.chat.sendEvent("class-1", "USER_LOGIN_SUCCESS", mapOf("userId" to id.toString()))
        val stage = await("the stage screen") {
            player.supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment
        }
        // The student is on the class's stage with the backend's participant token, publishing the
        // microphone (the camera stays off); she is the one selected, first in the list.
        await("the student to publish on the stage") {
            stage.viewModel.participantStates[stage.viewModel.participantToken]?.takeIf { it.published }
        }
        assertEquals("arn:stage/class-1", stage.viewModel.stageArn)
        assertTrue(stage.viewModel.stageId!!.isNotEmpty())
        assertTrue(player.viewModel.isOnStage)
        assertEquals(id.toString(), chat.chatViewModel.messageLiveData.value!![0].id)
        assertEquals(id.toString(), chat.chatViewModel.selectedParticipant!!.id)

        // The teacher brings Ravi on instead: she leaves the stage, and none opens on her screen for him.
        backend.chat.sendEvent("class-1", "USER_LOGIN_SUCCESS", mapOf("userId" to "77"))
        await("the student to leave the stage") {
            player.binding!!.ivsStagesFragmentContainer.takeIf { !player.viewModel.isOnStage && it.visibility == View.GONE }
        }
        assertNull(stage.viewModel.stage)
        assertSame(stage, player.supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer))
        assertEquals("77", chat.chatViewModel.selectedParticipant!!.id)
        ravi.close(1000, null)
    }

    /** A microphone attached while on the stage is published at once. */
    @Test
    fun aMicrophoneAttachedOnTheStageIsPublished() {
        val app = RuntimeEnvironment.getApplication() as AppController
        val stage = StageViewModel(app, app.getComponent().repositoryProvider.get())
        stage.createStage("participant-token") { stage.joinStage() }
        stage.attachMicrophone()
        assertTrue(stage.participantStates[stage.participantToken]!!.published)
    }
}

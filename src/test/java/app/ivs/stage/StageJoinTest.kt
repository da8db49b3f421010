package app.ivs.stage

import android.Manifest
import android.os.Looper
import android.view.View
import app.chat.handlers.ChatFragment
import com.caldanix.android.R
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.cynerix.ivs.player.ui.LiveClass
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import java.time.Duration

/**
 * Raising a hand and joining the stage in a live class opened from the start: the class's stream
 * names its stage, so the player offers the hand-raise button; the student raises a hand on the
 * chat tab (it goes through the chat socket and comes back raised); once the teacher brings the
 * student on, the stage screen gets a participant token from the backend replacement and joins
 * the stage (the IVS broadcast stand-in).
 *
 * The teacher's "bring on stage" is played by calling the screen's onStageUserChanged: the chat
 * tab's collector of that socket event is of another version (app/chat/handlers/SelectionCollector).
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
    fun aStudentRaisesAHandAndJoinsTheStage() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment

        await("the class's stage") { player.viewModel.vodStreamUrl?.ifEmpty { null } }
        assertEquals(View.VISIBLE, player.binding!!.playerControls.handRaiseSectionBtn.visibility)

        // The student taps "raise hand" on the chat tab (again, if the chat was still connecting).
        var tapped = 0L
        await("the raised hand to come back") {
            if (!chat.chatViewModel.isHandRaised && System.currentTimeMillis() - tapped > 1000) {
                chat.binding!!.handRaiseListBinding.closeButton.performClick()
                tapped = System.currentTimeMillis()
            }
            chat.chatViewModel.isHandRaised.takeIf { it }
        }

        // The teacher brings the student onto the stage.
        player.onStageUserChanged(id.toString(), true, false)
        val stage = await("the stage screen") {
            player.supportFragmentManager.findFragmentById(R.id.ivsStagesFragmentContainer) as? StageFragment
        }
        // The student is on the class's stage, publishing the microphone (the camera stays off).
        await("the student to publish on the stage") {
            stage.viewModel.participantStates[stage.viewModel.participantToken]?.takeIf { it.published }
        }
        assertEquals("arn:stage/class-1", stage.viewModel.stageArn)
        assertTrue(player.viewModel.isOnStage)
    }
}

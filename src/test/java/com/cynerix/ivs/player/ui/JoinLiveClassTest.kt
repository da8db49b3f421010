package com.cynerix.ivs.player.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File
import java.net.URL
import android.os.Handler
import android.os.Looper
import app.chat.handlers.ChatFragment
import app.chat.listeners.ChatMessageAdapter
import app.chat.socket.ChatSession
import app.chat.ui.AnalyticsConstants
import app.chat.ui.RepeatTimer
import app.databinding.RowPrivateChatMessageItemBinding
import com.caldanix.android.R
import com.caldanix.android.flutter.MainFlutterActivity
import android.view.View
import com.caldanix.android.AppStart
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ClassExtendedFragment
import app.ui2.ReportDialogFragment
import com.amazonaws.ivs.player.Player
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Joining a live class from the start: the Dart side's "launchRenleRelScreen" opens the player
 * through IvsPlayerLauncher, and the player checks the viewer's block status, then fetches the
 * stream's status (playback, chat on) from the backend replacement, and once it plays, the DVR
 * recording's metadata; a viewer the teacher blocked
 * gets no stream. In the class, the chat carries messages both ways between the viewer and another
 * member, the teacher's class-extended event shows its notice, a doubt asked with a gallery
 * photo uploads it, and the teacher's message that ends the class takes the viewer out, asking for a rating; a poll the stream carries shows,
 * takes the viewer's answer and is followed by its leaderboard, and one the chat socket carries shows; when the
 * teacher ends a class that held polls, its leaderboard over them opens as the stream ends; a problem reported from the toolbar
 * reaches the backend; a doubt typed while the teacher has the chat off is back on the doubts tab after a visit to the chat tab;
 * tapping the sender of the teacher's private reply takes the chat to its last message, the class staying open; of the
 * teacher's pins the last three stay, and a message pushed out can be pinned again; leaving fullscreen turns a phone back
 * to portrait.
 */
@RunWith(RobolectricTestRunner::class)
// The served IVS player's media core is native Android code, which a JVM cannot load; instrumented,
// its native calls answer nothing (the player shows no picture), as Robolectric does for Android's own.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class JoinLiveClassTest {
    private val live = LiveClass()
    private val backend = live.backend

    @Before
    fun start() = live.start()

    @After
    fun stop() = backend.stop()

    /** The teacher, Meera, on the class's chat socket. */
    private fun teacher(): WebSocket = OkHttpClient().newWebSocket(Request.Builder().url(System.getProperty("backend.chat.url"))
        .header("Sec-WebSocket-Protocol", backend.chat.issueToken("class-1", "1", "Meera")).build(), object : WebSocketListener() {})

    /** Waits as [await] does for [read], doing [act] first and again every second until it gives a value (the chat may still be connecting). */
    private fun <T> resendUntil(what: String, act: () -> Unit, read: () -> T?): T {
        var sent = 0L
        return await(what) {
            if (System.currentTimeMillis() - sent > 1000) { act(); sent = System.currentTimeMillis() }
            read()
        }
    }

    @Test
    fun anEnrolledUserJoinsTheClassOnNowWithItsStreamAndChat() {
        val (id, token) = live.student()
        // The server's flags turn DVR on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("is_dvr_enabled" to true))
        val intent = live.launchFromFlutter(id, token)
        assertEquals("class-1", intent.getStringExtra("CHANNEL_ID"))
        assertEquals(id.toString(), intent.getStringExtra("USER_ID"))

        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, intent).setup().get()
        val stream = await("the stream's status") { player.viewModel.getStreamingResponse().value }
        val meta = stream.classMetaData!!
        assertTrue(stream.success)
        assertEquals(System.getProperty("backend.url") + "media/class-1.m3u8", meta.streamingUrl)
        assertEquals(1, meta.isChattingEnabled)
        val url = await("the stream handed to the live player") { player.viewModel.liveStreamUrl?.ifEmpty { null } }
        assertEquals(meta.streamingUrl, url)
        assertTrue(player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ChatFragment)
        // The stream plays: the class's recording so far is fetched for DVR.
        player.viewModel.playerListener!!.onStateChanged(Player.State.PLAYING)
        assertEquals("recordings/class-1/master.m3u8", await("the DVR metadata") { player.viewModel.getDvrMetadata().value }.masterKey)
    }

    @Test
    fun aClassSentWithoutItsTimesStillOpensThePlayer() {
        val (id, token) = live.student()
        assertEquals("class-1", live.launchFromFlutter(id, token, withTimes = false).getStringExtra("CHANNEL_ID"))
        assertEquals(0L, AnalyticsConstants.classMetaData.classStartTime)
    }

    @Test
    fun aViewerTheTeacherBlockedGetsNoStream() {
        val (id, token) = live.student()
        backend.liveClasses.blockUser("class-1", id)
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val status = player.viewModel.fetchClassDetails().also { it.observe(player) {} }
        val blocked = await("the block status") { status.value }
        assertTrue(blocked.isUserBlocked)
        // The screen's own check answered alike; it fetches no stream after it.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(player.viewModel.getStreamingResponse().value)
    }

    @Test
    fun aPollShowsTakesTheAnswerAndItsLeaderboardFollowsWhenTimeRunsOut() {
        val (id, token) = live.student()
        val ravi = backend.state.addUser("Ravi", "ravi@mail.example", "9000000002").get("id").asInt
        backend.state.enrol(ravi, 5, 1, true, 0)
        backend.liveClasses.addPoll("class-1", 7, 3, 2)
        backend.liveClasses.answerPoll(7, ravi, "Ravi", 1, 2f)
        // The class's schedule ends as it is joined, so the stream's end closes the class.
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token, 0)).setup().get()
        val stream = await("the live player's listener") { player.viewModel.playerListener }
        // The teacher's poll as the stream's text metadata carries it (its timeout in seconds).
        val poll = """{"meta_data_type":"POLL","updateFlag":false,"data":{"id":7,"pollType":"new","timeout":3,
            "poll_description":"Who presides over the Lok Sabha?","poll_publish_Result_new":true,"options":[
            {"id":1,"name":"President"},{"id":2,"name":"Speaker"},{"id":3,"name":"Prime Minister"}]}}"""
        stream.onMetadata("text/plain", ByteBuffer.wrap(poll.toByteArray()))
        val screen = player.binding!!
        await("the poll") { screen.quizRoot.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Who presides over the Lok Sabha?", screen.pollDescriptionText.text.toString())
        assertEquals(3, screen.pollOptions.childCount)
        screen.pollOptions.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals("00:00", screen.timer.text.toString())
        // Ten seconds after the time is up the poll hides and its leaderboard opens.
        val board = await("the leaderboard") { player.supportFragmentManager.findFragmentByTag("ReportDialogFragment")?.view }
        assertEquals(View.GONE, screen.quizRoot.visibility)
        assertEquals(3, board.findViewById<RecyclerView>(R.id.rvProgress).adapter!!.itemCount)
        val leaders = player.viewModel.getPollTimer().value!!
        assertEquals(listOf(1, 1, 0), leaders.optionsData!!.map { it.responseCount })
        assertEquals(listOf(id.toString()), leaders.data!!.map { it.studentId })
        assertEquals(1, board.findViewById<RecyclerView>(R.id.rvLeaderBoard).adapter!!.itemCount)
        // The teacher's next poll, posted over the chat socket, shows too.
        backend.chat.sendEvent("class-1", "POST_POLL", mapOf("pollData" to poll.replace("\"id\":7", "\"id\":8").replace("Lok", "Rajya")))
        await("the socket's poll") { screen.pollDescriptionText.text.toString().takeIf { "Rajya" in it } }
        // The teacher ends the class, which held polls; when the stream ends, the class's leaderboard over them opens.
        backend.chat.sendEvent("class-1", "CLASS_ENDED", mapOf("poll" to "Polls"))
        await("the class-ended event") { player.isLeaderboardEnabled.takeIf { it } }
        stream.onStateChanged(Player.State.PLAYING)
        stream.onStateChanged(Player.State.ENDED)
        val total = await("the class's leaderboard") { player.supportFragmentManager.findFragmentByTag("CumulativeLeaderBoardDialogFragment")?.view }
        val rows = await("its rows") { total.findViewById<RecyclerView>(R.id.rvLeaderBoard).adapter!!.takeIf { it.itemCount > 0 } }
        assertEquals(2, rows.itemCount)
    }

    @Test
    fun aProblemReportedFromTheToolbarReachesTheBackend() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        AppStart.tap(player.window.decorView, player.binding!!.reportIssue)
        val dialog = await("the report dialog") {
            player.supportFragmentManager.findFragmentByTag("ReportDialogFragment") as ReportDialogFragment?
        }
        val issues = await("the issues") { dialog.binding?.issuesList?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        // The second issue's row, tapped.
        val row = issues.adapter!!.createViewHolder(issues, 0)
        issues.adapter!!.bindViewHolder(row, 1)
        row.itemView.performClick()
        dialog.binding!!.okButton.performClick()
        val reports = await("the report") { backend.liveClasses.reports("class-1").ifEmpty { null } }
        assertEquals(player.resources.getStringArray(R.array.ivs_reporting_dialog_list)[1], reports[0].get("reason").asString)
        assertEquals(id, reports[0].get("userId").asInt)
    }

    @Test
    fun theChatCarriesMessagesBothWaysAndTheTeachersClassExtendedNoticeShows() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment
        // Another member of the class, on the chat service's socket.
        val heard = CopyOnWriteArrayList<String>()
        val ravi = OkHttpClient().newWebSocket(Request.Builder().url(System.getProperty("backend.chat.url"))
            .header("Sec-WebSocket-Protocol", backend.chat.issueToken("class-1", "77", "Ravi")).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { heard += text }
            })
        // The viewer types and sends (again, if the chat was still connecting).
        resendUntil("the viewer's message to reach Ravi", {
            chat.binding!!.messageInput.setText("Hello class")
            chat.binding!!.closeIcon.performClick()
        }) { heard.firstOrNull { "Hello class" in it } }
        ravi.send("""{"action":"SEND_MESSAGE","requestid":"r1","content":"Namaste","attributes":{"message_type":"MESSAGE","role":"0"}}""")
        val message = await("Ravi's message in the chat") { chat.chatViewModel.chatMessages.firstOrNull { it.content == "Namaste" } }
        assertEquals("77", message.sender.id)
        backend.chat.sendEvent("class-1", "CLASS_EXTENDED", mapOf("minutesExtend" to "10"))
        val notice = await("the class-extended notice") { player.supportFragmentManager.findFragmentByTag("IVSLogoutDialog_Tag") }
        assertEquals("10", notice.arguments!!.getString("Minutes"))
        // On the doubts tab the viewer picks a photo from the gallery and asks about it: the photo is
        // uploaded and the doubt links it.
        AppStart.tap(player.window.decorView, player.binding!!.playerControls.doubtsBtn)
        val photo = File(player.cacheDir, "board photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        chat.binding!!.progressIcon.performClick()
        shadowOf(player).receiveResult(shadowOf(player).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(player, "com.caldanix.android.fileprovider", photo)))
        chat.binding!!.messageInput.setText("Which article is this?")
        chat.binding!!.closeIcon.performClick()
        val doubt = await("the doubt") { backend.chat.doubts("class-1", id.toString()).firstOrNull() }
        assertEquals("Which article is this?", doubt.get("doubtMessage").asString)
        assertEquals(listOf<Byte>(1, 2, 3), URL(doubt.get("doubtAttachmentLink").asString).readBytes().toList())
        // The teacher's console ends the class in the chat: the viewer leaves it, asked first to rate it.
        val meera = teacher()
        meera.send("""{"action":"SEND_MESSAGE","requestid":"r2","content":"classExit","attributes":{"message_type":"MESSAGE","role":"1"}}""")
        await("the rating asked on leaving") { player.supportFragmentManager.findFragmentByTag("RateDialogFragment") }
        meera.close(1000, null)
        ravi.close(1000, null)
    }

    @Test
    fun aDoubtTypedWhileTheTeacherHasChatOffIsBackOnTheDoubtsTabAfterVisitingTheChat() {
        val (id, token) = live.student()
        backend.liveClasses.setChatEnabled("class-1", false)
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment
        await("the chat turned off") { chat.chatViewModel.chattingEnabled.takeUnless { it } }
        val controls = player.binding!!.playerControls
        AppStart.tap(player.window.decorView, controls.doubtsBtn)
        chat.binding!!.messageInput.setText("Is Article 21 absolute?")
        // The chat tab, which the teacher turned off, takes the text out of the input.
        AppStart.tap(player.window.decorView, controls.chatBtn)
        assertEquals("", chat.binding!!.messageInput.text.toString())
        AppStart.tap(player.window.decorView, controls.doubtsBtn)
        assertEquals("Is Article 21 absolute?", chat.binding!!.messageInput.text.toString())
    }

    @Test
    fun theClassExtendedNoticeGoesAwayAfterTheScreenTurnsOrIsLeftWithinItsFiveSeconds() {
        val (id, token) = live.student()
        val screen = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup()
        // As the chat shows it on the teacher's class-extended event; the screen turns meanwhile.
        ClassExtendedFragment.newInstance("10").show(screen.get().supportFragmentManager.beginTransaction(), "IVSLogoutDialog_Tag")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("IVSLogoutDialog_Tag"))
        // Shown again, and the app goes to the background before it goes away.
        ClassExtendedFragment.newInstance("10").show(screen.get().supportFragmentManager.beginTransaction(), "IVSLogoutDialog_Tag")
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().stop()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        screen.start().resume()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("IVSLogoutDialog_Tag"))
    }

    @Test
    fun leavingTheClassWithinFiveSecondsOfJoiningStopsItsControlsTimerAndChatSession() {
        val (id, token) = live.student()
        val screen = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup()
        val session = (screen.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment).chatViewModel.repository
        screen.pause().stop().destroy()
        // The controls' hide, due five seconds after opening, no longer runs on the closed screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // The chat session's tick and its socket collectors are stopped.
        fun field(name: String) = ChatSession::class.java.getDeclaredField(name).apply { isAccessible = true }.get(session)
        assertFalse((field("handler") as Handler).hasCallbacks(field("tickRunnable") as Runnable))
        assertEquals(0, session.socketClient.errorState.subscriptionCount.value)
    }

    @Test
    fun aMessageTheFourthPinPushedOutCanBePinnedAgain() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment
        val meera = teacher()
        fun pinned() = chat.chatViewModel.pinnedMessages.map { it.attributes?.messageId }
        // The teacher pins a message (again, if the chat was still connecting or took a newer message first).
        fun pin(messageId: String): List<String?> = resendUntil("the pin of $messageId", {
            meera.send("""{"action":"SEND_MESSAGE","requestid":"p-$messageId","content":"Pinned",""" +
                """"attributes":{"message_type":"PIN_MESSAGE","message_id":"$messageId","role":"1"}}""")
        }) { pinned().takeIf { messageId in it } }
        listOf("m1", "m2", "m3").forEach { pin(it) }
        // A fourth pin pushes the first out; pinned again, it is among the pins once more.
        assertEquals(listOf("m2", "m3", "m4"), pin("m4"))
        assertEquals(listOf("m3", "m4", "m1"), pin("m1"))
        meera.close(1000, null)
    }

    @Test
    fun tappingTheSenderOfAPrivateReplyWithoutAnAttachmentTakesTheChatToItsLastMessage() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        val chat = player.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatFragment
        val meera = teacher()
        // The teacher replies privately to the viewer in thread 42, attaching nothing (again, if the chat was still
        // connecting), then writes to the class.
        resendUntil("the private reply in the chat", {
            meera.send("""{"action":"SEND_MESSAGE","requestid":"r42","content":"Reply","attributes":{"message_type":"PRIVATE_MESSAGE",""" +
                """"role":"1","student_userID":"$id","student_name":"Asha","replyMessageId":"42","replyMessage":"See page 12"}}""")
        }) { chat.chatViewModel.chatMessages.firstOrNull { it.attributes?.replyMessageId == "42" } }
        meera.send("""{"action":"SEND_MESSAGE","requestid":"m1","content":"Next, Article 80","attributes":{"message_type":"MESSAGE","role":"1"}}""")
        val list = chat.binding!!.handRaiseRecycler
        await("the class's message") { chat.chatAdapter.currentList.lastOrNull()?.takeIf { "Article 80" in it.content } }
        // The viewer scrolls back up to the reply and taps its sender: the chat goes down to its last message.
        val position = chat.chatAdapter.currentList.indexOfFirst { it.attributes?.replyMessageId == "42" }
        list.scrollToPosition(position)
        val row = await("the reply's row") { list.findViewHolderForAdapterPosition(position) } as ChatMessageAdapter.ChatMessageViewHolder
        assertTrue((list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < chat.chatAdapter.itemCount - 1)
        (row.binding as RowPrivateChatMessageItemBinding).senderName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.isFinishing)
        assertEquals(chat.chatAdapter.itemCount - 1, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        meera.close(1000, null)
    }

    @Test
    fun withAutoRotateOnLeavingFullscreenTurnsThePhoneBackToPortrait() {
        val (id, token) = live.student()
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "accelerometer_rotation", 1)
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        player.binding!!.videoPlayerRoot.fullScreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        player.binding!!.backButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.requestedOrientation)
    }

    @Test
    fun theFreeClassButtonsOpenTheFreeLiveClassesAndShareTheCourseLink() {
        val (id, token) = live.student()
        val player = Robolectric.buildActivity(IVSPlayerActivity::class.java, live.launchFromFlutter(id, token)).setup().get()
        player.binding!!.moreClassesButton.performClick()
        val page = shadowOf(player.application).nextStartedActivity
        assertEquals(MainFlutterActivity::class.java.name, page.component!!.className)
        assertEquals("/free_live_classes", page.getStringExtra("route"))
        player.binding!!.flcShareBtn.performClick()
        val share = shadowOf(player.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://brightpath.example/course-detail/", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theChatsRepeatTimerTakesTheIntervalItsCallbackSetsAndStopsWhenItClearsIt() {
        var runs = 0
        RepeatTimer.intervalMillis = 1000
        // The first run moves the timer to every minute, the second clears its action.
        RepeatTimer.onRepeat = {
            if (++runs == 1) RepeatTimer.intervalMillis = 60_000 else RepeatTimer.onRepeat = RepeatTimer.EmptyAction
        }
        RepeatTimer.handler.postDelayed(RepeatTimer.task, RepeatTimer.intervalMillis)
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals(1, runs)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(2, runs)
        assertFalse(RepeatTimer.handler.hasCallbacks(RepeatTimer.task))
    }
}

package app.chat.socket

import android.app.Application
import android.os.Looper
import app.chat.ui.AnalyticsConstants
import app.metadata.AuthCred
import app.network4.ApiServices
import app.network4.DvrApiService
import app.network4.IvsApiService
import app.network4.LeaderBoardApiService
import app.network4.RenleRelApiService
import backend.BackendServer
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import app.chat.model.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDateTime

/**
 * The live class chat through its session and socket client against the backend replacement: two
 * users of a live class log in (a chat token, then the socket), a message one sends reaches the
 * other, an empty one is refused by the chat server, and a user whose library lacks the course
 * gets no token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatTest {
    private val backend = BackendServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var url: String

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    private fun user(name: String, enrolled: Boolean): Pair<String, String> {
        val user = backend.state.addUser(name, "$name@mail.example", "90000" + name.length)
        val id = user.get("id").asInt
        if (enrolled) backend.state.enrol(id, 5, 1, true, 0)
        return id.toString() to user.get("api_token").asString
    }

    private fun session(token: String): ChatSession {
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("jwt-token", token).build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        return ChatSession(
            ChatRepository(),
            ApiServices(
                retrofit.create(IvsApiService::class.java), retrofit.create(RenleRelApiService::class.java),
                retrofit.create(LeaderBoardApiService::class.java), retrofit.create(DvrApiService::class.java)
            )
        )
    }

    /** What the chat view model does to join: its session fields, then the login. */
    private fun join(session: ChatSession, userId: String, name: String) {
        session.authToken = name
        session.userId = userId
        session.lastSentRequest = "class-1"
        LoginLauncher(session, "", name, "").invoke()
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aMessageOneUserSendsReachesTheOtherAndAnEmptyOneIsRefused() {
        url = backend.start()
        backend.state.addCourse(5, "Polity", 1, "Course")
        backend.liveClasses.addClass(5, "Parliament", "Meera", LocalDateTime.now().minusMinutes(5),
            LocalDateTime.now().plusMinutes(55), "class-1")
        val (asha, ashaToken) = user("Asha", true)
        val (ravi, raviToken) = user("Ravi", true)
        AnalyticsConstants.authCred = AuthCred(adminBaseUrl = url)
        val sender = session(ashaToken)
        val reader = session(raviToken)
        val joined = mutableListOf<Boolean>()
        val received = mutableListOf<ChatMessageResponse>()
        val refused = mutableListOf<DeviceInfo>()
        scope.launch { sender.joinState.collect { joined += it } }
        scope.launch { reader.joinState.collect { joined += it } }
        scope.launch { reader.chatMessageState.collect { received += it } }
        scope.launch { sender.socketEventState.collect { refused += it } }

        join(sender, asha, "Asha")
        join(reader, ravi, "Ravi")
        await("both users to join") { joined.size == 2 }

        sender.sendChatMessage(ChatMessageRequest(id = asha, content = ""))
        await("the empty message to be refused") { refused.isNotEmpty() }
        assertEquals(400, refused[0].errorCode)

        sender.sendChatMessage(ChatMessageRequest(id = asha, content = "Hello class"))
        await("the message to reach the other user") { received.isNotEmpty() }
        assertEquals(1, received.size)
        assertEquals("Hello class", received[0].content)
        assertEquals(asha, received[0].sender.id)
    }

    @Test
    fun aUserWithoutTheCourseGetsNoChatToken() {
        url = backend.start()
        backend.state.addCourse(5, "Polity", 1, "Course")
        backend.liveClasses.addClass(5, "Parliament", "Meera", LocalDateTime.now().minusMinutes(5),
            LocalDateTime.now().plusMinutes(55), "class-1")
        val (guest, guestToken) = user("Guest", false)
        AnalyticsConstants.authCred = AuthCred(adminBaseUrl = url)
        val session = session(guestToken)
        val failed = mutableListOf<Boolean>()
        val joined = mutableListOf<Boolean>()
        scope.launch { session.loginFailed.collect { failed += it } }
        scope.launch { session.joinState.collect { joined += it } }
        join(session, guest, "Guest")
        await("the login to fail") { failed.isNotEmpty() }
        assertEquals(listOf(true), failed)
        assertTrue(joined.isEmpty())
    }
}

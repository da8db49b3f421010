/*
 * Gathers the chat's event streams in one place: each result or state field is made by
 * createLatestChannel and paired with a read-only SharedFlow view, so writers emit on the Result
 * and State fields while readers collect the Flow fields. It also holds plain session flags, the
 * credentials and client id, one OkHttp client, and the WebSocket that sendJsonMessage writes to.
 */
package app.chat.socket

import app.chat.model.DeviceInfo
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.chat.repository.models.DeleteMessageResponse
import com.cynerix.ivs.player.entity.PollDataModel
import kotlinx.coroutines.flow.asSharedFlow
import app.chat.ui.createLatestChannel
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Holds the chat's event flows, their exposed views and the shared OkHttp client.
 */
class ChatRepository {
    /**
     * Starts null, so every reader must handle the not-yet-set case.
     */
    var credentials: DeviceInfo? = null
    /**
     * Each channel is a MutableSharedFlow, since asSharedFlow is called on it below, and its type
     * argument is the payload a writer emits.
     */
    val loginResult = createLatestChannel<Unit>()
    val logoutResult = createLatestChannel<String>()
    val profileResult = createLatestChannel<Boolean>()
    val otpResult = createLatestChannel<Boolean>()
    val refreshResult = createLatestChannel<Boolean>()
    val registerResult = createLatestChannel<Pair<String, Boolean>>()
    val signupResult = createLatestChannel<Pair<String, Boolean>>()
    val loadingState = createLatestChannel<String>()

    val tokenResult = createLatestChannel<DeleteMessageResponse>()
    val joinResult = createLatestChannel<ChatMessageResponse>()
    val leaveResult = createLatestChannel<DeviceInfo>()
    val messageResult = createLatestChannel<Boolean>()
    val typingResult = createLatestChannel<Pair<String, Boolean>>()

    val errorState = createLatestChannel<String>()
    val connectionState = createLatestChannel<String>()
    val reconnectResult = createLatestChannel<String>()

    val pollResult = createLatestChannel<String>()
    val uploadResult = createLatestChannel<String>()
    val downloadResult = createLatestChannel<Boolean>()
    val syncResult = createLatestChannel<PollDataModel>()

    // Exposed views of the flows above
    val loginFlow = loginResult.asSharedFlow()
    /**
     * Each view reads from the same flow as its source field, so collectors see its emissions but
     * cannot emit on it.
     */
    val logoutFlow = logoutResult.asSharedFlow()
    val tokenFlow = tokenResult.asSharedFlow()
    val joinFlow = joinResult.asSharedFlow()
    val leaveFlow = leaveResult.asSharedFlow()
    val messageFlow = messageResult.asSharedFlow()
    val profileFlow = profileResult.asSharedFlow()
    val otpFlow = otpResult.asSharedFlow()
    val refreshFlow = refreshResult.asSharedFlow()
    val registerFlow = registerResult.asSharedFlow()
    val signupFlow = signupResult.asSharedFlow()
    val loadingFlow = loadingState.asSharedFlow()
    val typingFlow = typingResult.asSharedFlow()

    val errorFlow = errorState.asSharedFlow()
    val connectionFlow = connectionState.asSharedFlow()
    val reconnectFlow = reconnectResult.asSharedFlow()

    val pollFlow = pollResult.asSharedFlow()
    val uploadFlow = uploadResult.asSharedFlow()
    val downloadFlow = downloadResult.asSharedFlow()
    val syncFlow = syncResult.asSharedFlow()

    /**
     * Plain vars rather than flows, so nothing is told when they change.
     */
    var loading = false
    var authenticated = false

    var clientId: String? = null

    // Shared OkHttp client; logs request and response lines without headers or bodies
    val httpClient: OkHttpClient =
        OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // pingInterval sends a WebSocket ping every 30 s and fails the socket if no
                    // pong comes back, and with retryOnConnectionFailure(false) a failed connect
                    // surfaces as an error instead of being retried.
                    level = HttpLoggingInterceptor.Level.BASIC
                },
            ).build()

    /**
     * Null until a socket is assigned, and sendJsonMessage reads it on each call, so swapping or
     * clearing it changes where sends go at once.
     */
    var apiClient: WebSocket? = null

    /** Sends the text on the open socket; false when none is open or the send is refused. */
    fun sendJsonMessage(json: String): Boolean = apiClient?.send(json) ?: false
}

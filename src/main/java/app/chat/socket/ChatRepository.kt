package app.chat.socket

import app.chat.model.DeviceInfo
import app.chat.ui.createLatestChannel
import com.google.android.gms.internal.measurement.l8_2
import of0.d_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Holds the chat's event flows, their exposed views and the shared OkHttp client.
 */
class ChatRepository {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The same
     * holds for clientId and apiClient.
     */
    lateinit var credentials: DeviceInfo
    val loginResult = createLatestChannel<Unit>()
    val logoutResult = createLatestChannel<Unit>()
    val profileResult = createLatestChannel<Unit>()
    val otpResult = createLatestChannel<Unit>()
    val refreshResult = createLatestChannel<Unit>()
    val registerResult = createLatestChannel<Unit>()
    val signupResult = createLatestChannel<Unit>()
    val loadingState = createLatestChannel<Unit>()

    val tokenResult = createLatestChannel<Unit>()
    val joinResult = createLatestChannel<Unit>()
    val leaveResult = createLatestChannel<Unit>()
    val messageResult = createLatestChannel<Unit>()
    val typingResult = createLatestChannel<Unit>()

    val errorState = createLatestChannel<Unit>()
    val connectionState = createLatestChannel<Unit>()
    val reconnectResult = createLatestChannel<Unit>()

    val pollResult = createLatestChannel<Unit>()
    val uploadResult = createLatestChannel<Unit>()
    val downloadResult = createLatestChannel<Unit>()
    val syncResult = createLatestChannel<Unit>()

    // Exposed views of the flows above
    val loginFlow = l8_2.m(loginResult)
    /**
     * Each flow wraps the channel of the same name above. A new result kind needs both a channel
     * and a flow.
     */
    val logoutFlow = l8_2.m(logoutResult)
    val tokenFlow = l8_2.m(tokenResult)
    val joinFlow = l8_2.m(joinResult)
    val leaveFlow = l8_2.m(leaveResult)
    val messageFlow = l8_2.m(messageResult)
    val profileFlow = l8_2.m(profileResult)
    val otpFlow = l8_2.m(otpResult)
    val refreshFlow = l8_2.m(refreshResult)
    val registerFlow = l8_2.m(registerResult)
    val signupFlow = l8_2.m(signupResult)
    val loadingFlow = l8_2.m(loadingState)
    val typingFlow = l8_2.m(typingResult)

    val errorFlow = l8_2.m(errorState)
    val connectionFlow = l8_2.m(connectionState)
    val reconnectFlow = l8_2.m(reconnectResult)

    val pollFlow = l8_2.m(pollResult)
    val uploadFlow = l8_2.m(uploadResult)
    val downloadFlow = l8_2.m(downloadResult)
    val syncFlow = l8_2.m(syncResult)

    var loading = false
    var authenticated = false

    lateinit var clientId: String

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
                    level = HttpLoggingInterceptor.Level.BASIC
                },
            ).build()

    lateinit var apiClient: d_2
}

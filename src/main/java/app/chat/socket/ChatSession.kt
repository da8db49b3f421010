/*
 * Bridges a chat socket repository to UI consumers and wraps the chat REST calls. Construction
 * starts one main-thread collector per repository flow. Most of them re-emit each value into a
 * private channel that is exposed read-only as a shared flow, while the leave, login and token
 * collectors add their own handling. applyAuthData pushes the status flags from an auth response
 * and starts the socket connection, after which login events drive the one-time join signal and
 * the send of any queued message. close must be called to cancel the collectors and the repeating
 * tick.
 */
package app.chat.socket

import android.os.Handler
import android.os.Looper
import app.chat.ui.AnalyticsConstants
import app.chat.ui.JsonConfig
import app.chat.ui.createLatestChannel
import app.chat.ui.launchOnMain
import app.chat.ui.isDragging
import com.cynerix.ivs.chat.repository.models.AuthResponseData
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.cynerix.ivs.chat.repository.models.MediaUploaderResponse
import com.cynerix.ivs.player.entity.PollDataModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.encodeToString
import app.chat.model.DeviceInfo
import models.SendMessageParams
import app.network4.ApiServices
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ChatSession(val socketClient: ChatRepository, val networkClient: ApiServices) {

    /**
     * Bound to the main looper, so the tick runnable always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tickRunnable: Runnable = Runnable { handleTick() }
    /** The socket collectors started in init; [close] cancels them. */
    private val jobs = ArrayList<Job>()

    /**
     * These private channels are written only inside this class, and callers read them through the
     * matching read-only shared flows below.
     */
    private val chatMessageFlow = createLatestChannel<ChatMessageResponse>()
    private val reconnectSignal = createLatestChannel<Unit>()
    private val statusMessageFlow = createLatestChannel<String>()
    private val pinnedMessageFlow = createLatestChannel<Boolean>()
    private val chatEnabledFlow = createLatestChannel<Boolean>()
    private val privateModeFlow = createLatestChannel<Boolean>()
    private val joinFlow = createLatestChannel<Boolean>()
    private val moderationFlow = createLatestChannel<Pair<String, Boolean>>()
    private val errorFlow = createLatestChannel<String>()
    private val notificationFlow = createLatestChannel<String>()
    private val noticeFlow = createLatestChannel<String>()
    private val announcementFlow = createLatestChannel<String>()
    private val warningFlow = createLatestChannel<String>()
    private val muteFlow = createLatestChannel<Boolean>()
    private val pollFlow = createLatestChannel<PollDataModel>()

    /**
     * The owner must set this before a login event can trigger the join. The leave collector
     * clears it on event code 1001, which stops both the join and the pending-message send until
     * it is set again.
     */
    var authToken = ""
    var userId = ""

    val reconnectState = reconnectSignal.asSharedFlow()
    val statusMessageState = statusMessageFlow.asSharedFlow()
    val chatMessageState = chatMessageFlow.asSharedFlow()
    val pinnedMessageState = pinnedMessageFlow.asSharedFlow()
    val chatEnabledState = chatEnabledFlow.asSharedFlow()
    val privateModeState = privateModeFlow.asSharedFlow()
    val joinState = joinFlow.asSharedFlow()
    val moderationState = moderationFlow.asSharedFlow()
    val errorState = errorFlow.asSharedFlow()
    val notificationState = notificationFlow.asSharedFlow()
    val noticeState = noticeFlow.asSharedFlow()
    val announcementState = announcementFlow.asSharedFlow()
    val warningState = warningFlow.asSharedFlow()
    val muteState = muteFlow.asSharedFlow()
    val pollState = pollFlow.asSharedFlow()


    private val socketEventFlow = createLatestChannel<DeviceInfo>()
    val socketEventState = socketEventFlow.asSharedFlow()

    private val speakerFlow = createLatestChannel<Boolean>()
    val speakerState = speakerFlow.asSharedFlow()

    private val handRaiseFlow = createLatestChannel<Boolean>()
    val handRaiseState = handRaiseFlow.asSharedFlow()

    private val reactionFlow = createLatestChannel<Pair<String, Boolean>>()
    val reactionState = reactionFlow.asSharedFlow()

    private val reactionCountFlow = createLatestChannel<Pair<String, Boolean>>()
    val reactionCountState = reactionCountFlow.asSharedFlow()

    private val bannerFlow = createLatestChannel<String>()
    val bannerState = bannerFlow.asSharedFlow()
    /**
     * Set once the join signal has been emitted and never reset, so a later login on the same
     * session, even after a restart, emits no second join.
     */
    private var joinSent: Boolean = false

    var isHost = false

    /** Whether the last chat login failed (false once one succeeds). */
    val loginFailed = createLatestChannel<Boolean>()

    var lastSentRequest: String = ""

    init {
        jobs += launchOnMain {
            socketClient.leaveFlow.collect {
                // Event code 1001 drops the session and restarts the socket
                if (it.errorCode == 1001) {
                    authToken = ""
                    // apiClient may be null, in which case the close is skipped but the token is
                    // still cleared and the reconnect signal is still sent.
                    socketClient.apiClient?.close(3000, "Restarting")
                    reconnectSignal.tryEmit(Unit)
                } else {
                    // Any other leave event is passed through to socketEventFlow unchanged.
                    socketEventFlow.tryEmit(it)
                }
            }
        }
        jobs += launchOnMain {
            socketClient.typingFlow.collect {
                moderationFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.errorFlow.collect {
                errorFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.connectionFlow.collect {
                notificationFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.reconnectFlow.collect {
                noticeFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.pollFlow.collect {
                announcementFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.uploadFlow.collect {
                warningFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.messageFlow.collect {
                speakerFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.downloadFlow.collect {
                muteFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.syncFlow.collect {
                pollFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.logoutFlow.collect {
                statusMessageFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.profileFlow.collect {
                chatEnabledFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.otpFlow.collect {
                privateModeFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.refreshFlow.collect {
                handRaiseFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.registerFlow.collect {
                reactionFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.signupFlow.collect {
                reactionCountFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.loadingFlow.collect {
                bannerFlow.tryEmit(it)
            }
        }
        jobs += launchOnMain {
            socketClient.loginFlow.collect {
                // The join check runs first, so on the first qualifying login event joinSent is
                // already true when the pending-message check runs, and both fire on that same
                // event.
                if (authToken.isNotBlank() && !joinSent) {
                    joinSent = true
                    joinFlow.tryEmit(true)
                }
                if (authToken.isNotBlank() && joinSent && AnalyticsConstants.pendingMessage.isNotEmpty()) {
                    // Role is "1" for a host and "0" otherwise; e.g. with isHost false and a
                    // pending "hi", the request carries id userId, content "hi" and role "0".
                    sendChatMessage(
                        ChatMessageRequest(
                            id = userId,
                            content = AnalyticsConstants.pendingMessage,
                            attributes = MessageAttributes(
                                role = if (isHost) "1" else "0"
                            )
                        )
                    )
                    // Cleared only after the send call, so the next login event does not send the
                    // same text again.
                    AnalyticsConstants.pendingMessage = ""
                }
            }
        }
        jobs += launchOnMain {
            // Token events go to the shared collector object, which takes no action for any value.
            socketClient.tokenFlow.collect(DeleteMessageCollector)
        }
        jobs += launchOnMain {
            socketClient.joinFlow.collect {
                chatMessageFlow.tryEmit(it)
            }
        }
        // The first tick fires 500 ms after construction. close removes the callback.
        handler.postDelayed(tickRunnable, 500)
    }

    /** Stops the tick and the socket collectors, once the owner drops this session. */
    fun close() {
        // Removes any pending tick post; since handleTick re-posts only when it runs, no further
        // tick follows.
        handler.removeCallbacks(tickRunnable)
        // Cancelling the jobs stops the forwarding; nothing else on the repository is closed here.
        jobs.forEach { it.cancel() }
    }

    internal fun handleTick() {
        // Re-posts itself, so after the first post in init the tick repeats every 500 ms until
        // close.
        handler.postDelayed(tickRunnable, 500)
    }

    /**
     * A null response does nothing. Each present flag is emitted on its own, so absent fields
     * leave their flows untouched.
     */
    fun applyAuthData(response: AuthResponseData?) {
        val data = response?.data
        response?.chatStatus?.let {
            chatEnabledFlow.tryEmit(it.isDragging())
        }
        response?.privateMode?.let {
            privateModeFlow.tryEmit(it.isDragging())
        }
        response?.isHandRaiseOn?.let {
            handRaiseFlow.tryEmit(it)
        }
        // The socket connection starts only when the response carries data.
        if (data != null) {
            launchOnMain { ConnectSocketTask(socketClient, data).connect() }
        }
    }

    /**
     * Returns the response body on a successful status, and null on an error status or any
     * exception, so a null result covers both a failure and a missing body.
     */
    suspend fun fetchAskDoubts(chatId: String) =
        try {
            val response = networkClient.apiService.getAskDoubts(chatId = chatId)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            null
        }

    /**
     * Same contract as fetchAskDoubts, for the handout endpoint.
     */
    suspend fun fetchHandoutMessages(chatId: String) =
        try {
            val response = networkClient.apiService.getHandoutMessages(chatId = chatId)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            null
        }

    fun sendChatMessage(chatMessage: ChatMessageRequest) {
        // Serialized with the shared JsonConfig format and handed to the repository as a JSON
        // string.
        val json = JsonConfig.jsonFormat.encodeToString(chatMessage)
        socketClient.sendJsonMessage(json)
    }

    suspend fun validateSession(request: SendMessageParams): Boolean {
        return try {
            // Only the HTTP status decides the result; the body is ignored, and a thrown exception
            // gives false.
            val response = networkClient.apiService.validateToken(request)
            response.isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    suspend fun uploadMedia(file: File): MediaUploaderResponse? {
        return try {
            // Extensions match case-sensitively; e.g. "a.jpeg" gives "image/jpeg", while "b.webp"
            // falls through to "image/webp".
            val mimeType = when (file.extension) {
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                else -> "image/${file.extension}"
            }

            // toMediaTypeOrNull yields null for a string it cannot parse, and the body is then
            // built without a content type.
            val mediaType = mimeType.toMediaTypeOrNull()
            val requestFile: RequestBody = file.asRequestBody(mediaType)
            // Sent under the form field "file" with the file's own name.
            val body: MultipartBody.Part? =
                MultipartBody.Part.createFormData("file", file.name, requestFile)

            // Upload container is picked by the ordinal of the app source
            val containerName = when (AnalyticsConstants.appType.ordinal) {
                2 -> {
                    "CaldaNix-LiveClassComments"
                }
                1 -> {
                    "Sankalp-LiveClassComments"
                }
                3 -> {
                    "Skills-LiveClassComments"
                }
                else -> {
                    "Adda247-LiveClassComments"
                }
            }

            // containerName is passed beside the multipart part to the upload endpoint.
            val response =
                networkClient.apiService.uploadMedia(containerName, body)

            // Returns the inner response field of the body. The result is null when the status
            // fails, the body is missing or any step throws, including reading the file.
            if (response.isSuccessful) {
                response.body()?.response
            } else null
        } catch (e: Exception) {
            null
        }
    }
}

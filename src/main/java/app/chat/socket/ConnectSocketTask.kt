/*
 * Opens a chat WebSocket with OkHttp and turns every frame and lifecycle callback into an emission
 * on one of ChatRepository's result channels. connect() uses the repository's loading flag to
 * refuse overlapping calls, closes any earlier socket with code 3000 and registers a new
 * SocketListener that shares the same repository. The listener decodes each text frame as an
 * Event. MESSAGE frames go to joinResult after sender details are filled in, EVENT frames are
 * mapped by name to an integer code and then to a typed response and channel, and ERROR frames go
 * out through leaveResult. onClosing and onClosed store an error value in the repository's
 * credentials, and onClosed or onFailure later emit that value and clear it, so the callbacks
 * communicate through that one field.
 */
package app.chat.socket

import android.util.Log
import app.chat.model.ChatEventType
import app.chat.model.DeviceInfo
import app.chat.model.EventType
import app.chat.ui.AnalyticsConstants
import app.chat.ui.JsonConfig
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.chat.repository.models.ClassEndResponse
import com.cynerix.ivs.chat.repository.models.ClassExtendResponse
import com.cynerix.ivs.chat.repository.models.DeleteMessageResponse
import com.cynerix.ivs.chat.repository.models.Event
import com.cynerix.ivs.chat.repository.models.ExtendPollTimeResponse
import app.core.chatSocketUrl
import com.cynerix.ivs.chat.repository.models.JoinStageUserResponse
import com.cynerix.ivs.chat.repository.models.KickUserResponse
import com.cynerix.ivs.chat.repository.models.PollEventResponse
import com.cynerix.ivs.chat.repository.models.PrivateMessageModeResponse
import com.cynerix.ivs.chat.repository.models.Sender
import com.cynerix.ivs.chat.repository.models.StagesCameraPositionResponse
import com.cynerix.ivs.player.entity.MetaDataBaseModel
import com.cynerix.ivs.player.entity.PollDataModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import java.net.SocketException

/**
 * Holds the repository whose fields carry all socket state, and the value sent as the
 * Sec-WebSocket-Protocol header on every handshake.
 */
class ConnectSocketTask(
    private val connection: ChatRepository,
    private val protocol: String
) {
    /**
     * Each connect call creates one listener. It holds only the repository, so every flag and
     * pending error it touches is visible to connect and to listeners of earlier sockets.
     */
    private class SocketListener(private val connection: ChatRepository) : WebSocketListener() {
        /**
         * pollData is read as MetaDataBaseModel only to check meta_data_type. Only POLL payloads are
         * read again as PollDataModel and reach syncResult; other types, and payloads Gson cannot
         * read, are dropped.
         */
        private fun syncPoll(pollData: String?) {
            val model = try {
                // A new Gson is built for each parse. Gson returns null for null input, so a null
                // pollData ends in no emission through the safe call rather than an exception.
                if (Gson().fromJson(pollData, MetaDataBaseModel::class.java)?.meta_data_type == "POLL") {
                    Gson().fromJson(pollData, PollDataModel::class.java)
                } else null
            } catch (e: Exception) {
                null
            }
            if (model != null) connection.syncResult.tryEmit(model)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // In the code shown, loginResult is emitted only here. Clearing loading afterwards
            // lets the next connect call go ahead.
            connection.loginResult.tryEmit(Unit)
            connection.loading = false
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            connection.loading = false
            // The exact message text must match, so other socket errors are reported through
            // leaveResult only and never reach messageResult.
            if (t is SocketException && t.message == "Software caused connection abort") {
                connection.messageResult.tryEmit(true)
            }
            // A close error that onClosing or onClosed stored in credentials is reported first and
            // then cleared. Without one, RAW_ERROR is sent with errorCode -1, which marks a
            // failure that came with no server code.
            if (connection.credentials != null) {
                connection.leaveResult.tryEmit(connection.credentials!!)
                connection.credentials = null
            } else {
                val errorResult = DeviceInfo.RAW_ERROR
                t.message
                errorResult.errorCode = -1
                connection.leaveResult.tryEmit(errorResult)
            }
        }

        /**
         * OkHttp calls this when the peer's close frame arrives, before onClosed. It only records
         * an error and emits nothing. The close reason is read as Event JSON. If it does not
         * decode, the catch keeps the numeric close code, so code 1008 with a plain-text reason
         * stores errorCode 1008.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            val errorResult = DeviceInfo.RAW_ERROR
            var event: Event? = null
            try {
                event = JsonConfig.jsonFormat.decodeFromString<Event?>(reason)
            } catch (e: Exception) {
                errorResult.errorCode = code
                connection.credentials = errorResult
            }
            if (event != null) {
                event.errorMessage
                // A decoded reason wins over the close code: its errorCode replaces the transport
                // code in the stored value.
                errorResult.errorCode = event.errorCode
                connection.credentials = errorResult
            }
        }

        /**
         * Any frame whose text contains "Forbidden" anywhere is ignored completely, with no
         * failure emitted. Every other frame is decoded as Event first, and a decode error leaves
         * event null.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            if (!text.contains("Forbidden")) {
                var event: Event? = null
                try {
                    event = JsonConfig.jsonFormat.decodeFromString<Event?>(text)
                } catch (e: Exception) {
                }
                // This expression has no else branch, so it covers every EventType case plus null.
                // A new EventType case must be given a code here before this compiles. A frame
                // that failed to decode maps to -1 and falls to the else branch below.
                val messageTypeCode = when (event?.eventType) {
                    EventType.MESSAGE -> 1
                    EventType.EVENT -> 2
                    EventType.ERROR -> 3
                    null -> -1
                }
                // The same failure value is emitted when a MESSAGE frame cannot be read as
                // ChatMessageResponse and when the frame had no readable event type.
                val failure = DeviceInfo.MESSAGE_RECEIVE_FAILED
                val message: ChatMessageResponse?
                when (messageTypeCode) {
                    1 -> {
                        Log.d("IVSPlayerView", "Message received: $text")
                        // A MESSAGE frame is decoded twice: once as Event to learn its type and
                        // again here as the full message.
                        message = try {
                            JsonConfig.jsonFormat.decodeFromString<ChatMessageResponse?>(text)
                        } catch (e: Exception) {
                            connection.leaveResult.tryEmit(failure)
                            null
                        }
                        if (message != null) {
                            // Calling equals on a nullable String is false when messageType is
                            // null. The three checks are separate ifs, but each matches a
                            // different messageType value, so at most one sender rebuild applies.
                            // For a pin, the sender comes from attributes UserId, username and
                            // role, and role defaults to "0".
                            if (message.attributes?.messageType.equals("PIN_MESSAGE")) {
                                message.sender = Sender(
                                    message.attributes?.UserId ?: AnalyticsConstants.EMPTY_STRING,
                                    mapOf(
                                        "username" to (message.attributes?.username ?: AnalyticsConstants.EMPTY_STRING),
                                        "role" to (message.attributes?.role ?: "0"),
                                    ),
                                )
                            }
                            // publish is a nullable String, and toBoolean is true only for "true"
                            // in any letter case, so a missing flag skips the rebuild. This branch
                            // always sets role to "0" and adds the student avatar.
                            if (message.attributes?.messageType.equals("DOUBT_MESSAGE") &&
                                message.attributes?.publish.toBoolean()
                            ) {
                                message.sender = Sender(
                                    message.attributes?.student_userID ?: AnalyticsConstants.EMPTY_STRING,
                                    mapOf(
                                        "username" to (message.attributes?.student_name ?: AnalyticsConstants.EMPTY_STRING),
                                        "avatar" to (message.attributes?.student_avatar ?: AnalyticsConstants.EMPTY_STRING),
                                        "role" to "0",
                                    ),
                                )
                            }
                            // Private messages and replies use the student fields like doubts do,
                            // but they keep the role from attributes, which defaults to "0".
                            if (message.attributes?.messageType.equals("PRIVATE_MESSAGE") ||
                                message.attributes?.messageType.equals("REPLY_PRIVATE_MESSAGE")
                            ) {
                                message.sender = Sender(
                                    message.attributes?.student_userID ?: AnalyticsConstants.EMPTY_STRING,
                                    mapOf(
                                        "username" to (message.attributes?.student_name ?: AnalyticsConstants.EMPTY_STRING),
                                        "avatar" to (message.attributes?.student_avatar ?: AnalyticsConstants.EMPTY_STRING),
                                        "role" to (message.attributes?.role ?: "0"),
                                    ),
                                )
                            }
                            // The message is emitted whether or not its sender was rebuilt.
                            connection.joinResult.tryEmit(message)
                            // A frame whose content equals the stored clientId clears it, so only
                            // the first such frame matches while clientId stays null.
                            if (message.content == connection.clientId) connection.clientId = null
                        }
                    }
                    2 -> {
                        Log.d("IVSPlayerView", "Event received: $text")
                        // The frame is decoded as Event again only to read eventName. A decode
                        // error gives null, which maps to -1. No branch of the inner when takes
                        // -1, so such a frame is dropped without any emission.
                        val eventName = try {
                            JsonConfig.jsonFormat.decodeFromString<Event?>(text)
                        } catch (e: Exception) {
                            null
                        }?.eventName
                        // Event names map to numeric codes that select the branches below. Two
                        // pairs share a code: POST_POLL and DELETE_POLL give 20, and UPDATE_POLL
                        // and CLOSE_POLL give 21. For example, CAMERA_POSITION gives 18, which
                        // decodes StagesCameraPositionResponse and emits the camera position on
                        // pollResult.
                        val eventTypeCode = when (eventName) {
                            ChatEventType.CLASS_EXTENDED -> 15
                            ChatEventType.USER_MODERATION -> 1
                            ChatEventType.CLASS_ENDED -> 8
                            ChatEventType.USER_KICK -> 2
                            ChatEventType.STUDENT_DOUBT_SHOW_SUCCESS -> 9
                            ChatEventType.TOGGLE_PRIVATE_MODE -> 3
                            ChatEventType.USER_REGISTERED_FAILURE -> 17
                            ChatEventType.STUDENT_DOUBT_SHOW_FAILURE -> 10
                            ChatEventType.BULK_INVITE_FAILURE -> 4
                            ChatEventType.USER_REGISTERED_SUCCESS -> 16
                            ChatEventType.USER_LOGIN_SUCCESS -> 5
                            ChatEventType.USER_PROFILE_UPDATE_FAILED -> 23
                            ChatEventType.USER_LOGIN_FAILURE -> 6
                            ChatEventType.CAMERA_POSITION -> 18
                            ChatEventType.USER_PROFILE_UPDATE_SUCCESS -> 22
                            ChatEventType.USER_ALREADY_REGISTERED -> 13
                            ChatEventType.USER_REFRESH_FAILURE -> 12
                            ChatEventType.USER_REFRESH_SUCCESS -> 11
                            ChatEventType.POST_POLL,
                            ChatEventType.DELETE_POLL,
                            -> 20
                            ChatEventType.UPDATE_POLL,
                            ChatEventType.CLOSE_POLL,
                            -> 21
                            ChatEventType.USER_CONNECTION -> 7
                            null -> -1
                        }
                        when (eventTypeCode) {
                            // A moderation event is read as DeleteMessageResponse, and the whole
                            // response goes to tokenResult.
                            1 -> {
                                val deleteIdResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<DeleteMessageResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (deleteIdResponse != null) {
                                    connection.tokenResult.tryEmit(deleteIdResponse)
                                }
                            }
                            // A kick sends the kicked userId, or "" when it is absent, to
                            // logoutResult.
                            2 -> {
                                val kickUserResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<KickUserResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (kickUserResponse != null) {
                                    connection.logoutResult.tryEmit(kickUserResponse.userId ?: "")
                                }
                            }
                            // Toggling private mode sends only the isPrivateModeEnable flag, on
                            // otpResult.
                            3 -> {
                                val privateModeResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<PrivateMessageModeResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (privateModeResponse != null) {
                                    connection.otpResult.tryEmit(privateModeResponse.isPrivateModeEnable)
                                }
                            }
                            4 -> {
                                // A bulk invite that failed is reported like a failed login, by
                                // the user it names (the merged-lambda class it ran is absent).
                                val inviteFailure = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (inviteFailure != null) connection.errorState.tryEmit(inviteFailure.userId ?: "")
                            }
                            // A login success is the only place in this code that sets
                            // authenticated. The flag is set before the (userId, true) pair goes
                            // to typingResult.
                            5 -> {
                                val loginResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (loginResponse != null) {
                                    connection.authenticated = true
                                    connection.typingResult.tryEmit(
                                        Pair(loginResponse.userId ?: "", true),
                                    )
                                }
                            }
                            // The userId of a failed login goes to errorState, the same channel
                            // that case 4 uses.
                            6 -> {
                                val failureResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (failureResponse != null) {
                                    connection.errorState.tryEmit(failureResponse.userId ?: "")
                                }
                            }
                            // A user connection event sends that user's id, or "", to
                            // connectionState.
                            7 -> {
                                val connectionResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (connectionResponse != null) {
                                    connection.connectionState.tryEmit(connectionResponse.userId ?: "")
                                }
                            }
                            // Class end sends the response's poll field, or "", to
                            // reconnectResult.
                            8 -> {
                                val endResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<ClassEndResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (endResponse != null) {
                                    connection.reconnectResult.tryEmit(endResponse.poll ?: "")
                                }
                            }
                            // Cases 9 to 12 read nothing from the frame body. Only the event name
                            // decides the true or false that is emitted.
                            9 -> connection.profileResult.tryEmit(true)
                            10 -> connection.profileResult.tryEmit(false)
                            11 -> connection.refreshResult.tryEmit(true)
                            12 -> connection.refreshResult.tryEmit(false)
                            // An already-registered user is reported as (userId, true) on
                            // registerResult.
                            13 -> {
                                val existingResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (existingResponse != null) {
                                    connection.registerResult.tryEmit(
                                        Pair(
                                            existingResponse.userId ?: "",
                                            true,
                                        ),
                                    )
                                }
                            }
                            14 -> {
                                val registerResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (registerResponse != null) {
                                    connection.registerResult.tryEmit(
                                        Pair(registerResponse.userId ?: "", false),
                                    )
                                }
                            }
                            // Class extension sends minutesExtend as a string, or "", on
                            // loadingState.
                            15 -> {
                                val extendedResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<ClassExtendResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (extendedResponse != null) {
                                    connection.loadingState.tryEmit(
                                        extendedResponse.minutesExtend ?: "",
                                    )
                                }
                            }
                            // Registration success and failure both go to signupResult and differ
                            // only in the Boolean of the pair.
                            16 -> {
                                val signupResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (signupResponse != null) {
                                    connection.signupResult.tryEmit(Pair(signupResponse.userId ?: "", true))
                                }
                            }
                            17 -> {
                                val signupFailureResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<JoinStageUserResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (signupFailureResponse != null) {
                                    connection.signupResult.tryEmit(
                                        Pair(signupFailureResponse.userId ?: "", false),
                                    )
                                }
                            }
                            // The camera position string, or "", is emitted on pollResult.
                            18 -> {
                                val cameraResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<StagesCameraPositionResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (cameraResponse != null) {
                                    connection.pollResult.tryEmit(cameraResponse.cameraPosition ?: "")
                                }
                            }
                            19 -> {
                                val pollResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<ExtendPollTimeResponse?>(
                                        text,
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                                if (pollResponse != null) {
                                    connection.uploadResult.tryEmit(pollResponse.extendTime ?: "")
                                }
                            }
                            // Codes 20 and 21 are handled the same way. The poll payload from the
                            // attributes goes through syncPoll, so deletes and closes also reach
                            // syncResult only when their payload is of type POLL.
                            20 -> {
                                val postPollResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<PollEventResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (postPollResponse != null) {
                                    syncPoll(postPollResponse.attributes.pollData)
                                }
                            }
                            21 -> {
                                val modifiedPollResponse = try {
                                    JsonConfig.jsonFormat.decodeFromString<PollEventResponse?>(text)
                                } catch (e: Exception) {
                                    null
                                }
                                if (modifiedPollResponse != null) {
                                    syncPoll(modifiedPollResponse.attributes.pollData)
                                }
                            }
                            // Profile update success and failure are reported on downloadResult as
                            // true and false.
                            22 -> connection.downloadResult.tryEmit(true)
                            23 -> connection.downloadResult.tryEmit(false)
                        }
                    }
                    // Code 3 comes only from a non-null event whose type is ERROR, so the non-null
                    // assertion holds here. The server's errorCode is written onto RAW_ERROR,
                    // which is then emitted on leaveResult.
                    3 -> {
                        val errorResult = DeviceInfo.RAW_ERROR
                        event!!.errorMessage
                        errorResult.errorCode = event.errorCode
                        connection.leaveResult.tryEmit(errorResult)
                    }
                    else -> connection.leaveResult.tryEmit(failure)
                }
            }
        }

        /**
         * This repeats the reason parsing from onClosing and overwrites credentials with the final
         * code. Then it decides whether the close is reported at all.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            val errorResult = DeviceInfo.RAW_ERROR
            var event: Event? = null
            try {
                event = JsonConfig.jsonFormat.decodeFromString<Event?>(reason)
            } catch (e: Exception) {
                errorResult.errorCode = code
                connection.credentials = errorResult
            }
            if (event != null) {
                event.errorMessage
                errorResult.errorCode = event.errorCode
                connection.credentials = errorResult
            }
            // 3000 is the code used when the socket is closed for a restart
            if (code != 3000) {
                // For any code other than 3000, the value just stored is emitted and cleared, and
                // messageResult tells listeners that the socket went away. A close with code 3000
                // leaves credentials set.
                connection.leaveResult.tryEmit(connection.credentials!!)
                connection.credentials = null
                connection.messageResult.tryEmit(true)
            }
        }
    }

    /**
     * Starts a new socket and replaces any current one. It never blocks: the result arrives later
     * through onOpen, onFailure or the other listener callbacks.
     */
    fun connect() {
        try {
            // The loading flag stops overlapping connects. It is cleared in onOpen, onFailure or in the catch
            // below, so a second call made while a handshake is pending returns without doing
            // anything.
            if (connection.loading) return
            // loading is set before any work that might throw, so the catch below can always clear
            // it.
            connection.loading = true
            val apiClient1 = connection.apiClient
            if (apiClient1 != null) {
                // The old socket is closed with 3000, so its listener's onClosed skips the leave
                // and message emissions. evictAll then closes the idle pooled connections, so the
                // next handshake does not reuse one.
                apiClient1.close(3000, "Restarting")
                connection.apiClient = null
                connection.httpClient.connectionPool.evictAll()
            }
            // The URL comes from chatSocketUrl applied to the stored socket URL. The protocol and
            // version 13 headers are set explicitly on the upgrade request.
            val request: Request =
                Request.Builder().url(chatSocketUrl(AnalyticsConstants.authCred.socketUrl))
                    .header("Sec-WebSocket-Protocol", protocol).header("Sec-WebSocket-Version", "13")
                    .build()
            // The listener gets the repository, not this task, so this object can be dropped after
            // connect returns. The cast expects OkHttp's own RealWebSocket, and any other type
            // would throw into the catch below.
            connection.apiClient =
                connection.httpClient.newWebSocket(request, SocketListener(connection)) as RealWebSocket
        } catch (e2: Exception) {
            // Any exception during setup, such as a malformed URL rejected by Request.Builder,
            // clears loading so a retry can run, and reports CONNECTION_FAILED on leaveResult.
            connection.loading = false
            connection.leaveResult.tryEmit(DeviceInfo.CONNECTION_FAILED)
        }
    }
}

/*
 * Holds the state of a live class's chat screen and sends its outgoing chat messages. The user's
 * identity fields, such as name, id, email, room and avatar, each push the result of
 * isDisplayNameSet() into nameChannel when written. The init block starts one collector per
 * repository state flow. Those collectors fill the message lists, flags and single-value channels,
 * which the screen reads through the derived flows. Outgoing text, hand-lower and latency messages
 * are built as ChatMessageRequest objects that carry the player's current latency and go through
 * repository.sendChatMessage. scheduleRepeat copies the identity into the session and logs in at
 * once and again on an hourly timer; onCleared stops both timers and closes the session.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.chat.handlers.CourseValidityMapper
import com.cynerix.ivs.player.entity.PollDataModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse
import com.cynerix.ivs.chat.repository.models.HandoutMessagesResponse
import com.cynerix.ivs.chat.repository.models.MediaUploaderResponse
import kotlinx.coroutines.flow.map
import app.chat.model.ChatUserState
import player.LivePlayerHolder
import app.chat.socket.ChatSession
import app.chat.socket.LoginLauncher
import app.chat.ui.AnalyticsConstants
import app.chat.ui.CallbackCountDownTimer
import app.chat.ui.createLatestChannel
import app.chat.ui.launchOnLifecycle
import app.chat.ui.RepeatTimer
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.properties.Delegates

/**
 * The session is written by scheduleRepeat, sent through by the send methods and read by every
 * collector in init. onCleared closes it, so it must not be used after this view model is cleared.
 */
class ChatViewModel(val repository: ChatSession) : ViewModel() {

    /**
     * When this is null, or its player reports no latency, getStreamDelay returns "untitled"
     * instead of a number of seconds.
     */
    var playerHolder: LivePlayerHolder? = null
    var latencyLevel: Int = 0
    /** The raised hand the teacher brought onto the stage, if any. */
    var selectedParticipant: ChatUserState? = null
    val messageLiveData = MutableLiveData<ArrayList<ChatUserState>>()

    /**
     * Delegates.observable runs the callback after every assignment, even when the value is
     * unchanged, so each write here emits on nameChannel again. The callback reads nameChannel,
     * which is declared further down. That works because the callback runs only on a later
     * assignment, after construction has finished.
     */
    var displayName: String by Delegates.observable("") { _, _, _ ->
        nameChannel.tryEmit(isDisplayNameSet())

    }

    /**
     * Sent as the id of every outgoing request, and compared against the header text in
     * removedFromChat.
     */
    var userId: String by Delegates.observable("") { _, _, _ ->
        nameChannel.tryEmit(isDisplayNameSet())

    }
    var userEmail: String by Delegates.observable("") { _, _, _ ->
        nameChannel.tryEmit(isDisplayNameSet())

    }
    /**
     * Nullable but starting as "", so scheduleRepeat still runs with an empty room. Only an
     * explicit null makes it skip.
     */
    var chatRoomId: String? by Delegates.observable("") { _, _, _ ->
        nameChannel.tryEmit(isDisplayNameSet())

    }

    var avatar: String by Delegates.observable("") { _, _, _ ->
        nameChannel.tryEmit(isDisplayNameSet())

    }
    /**
     * Plain fields with no channel attached: writing them notifies no one.
     */
    var isBroadcasting: Boolean = false
    var streamTitle: String?=null
    var isMicOn: Boolean = false
    var isHandRaised: Boolean = false
    var isCameraOn: Boolean = false
    var isSpeaking: Boolean = false

    /**
     * Each channel below is exposed read-only through the matching flow further down.
     * stickersChannel and loadChannel have no such flow here.
     */
    val sendChannel = createLatestChannel<Unit>()
    val stickersChannel = createLatestChannel<Unit>()
    val nameChannel = createLatestChannel<Boolean>()
    val emailChannel = createLatestChannel<Unit>()
    val roomChannel = createLatestChannel<Unit>()
    val avatarChannel = createLatestChannel<Unit>()
    val userChannel = createLatestChannel<Unit>()
    val introChannel = createLatestChannel<Unit>()
    val loadChannel = createLatestChannel<Unit>()
    val liveChannel = createLatestChannel<Unit>()
    val sessionChannel = createLatestChannel<Unit>()

    val muteChannel = createLatestChannel<Unit>()
    val micChannel = createLatestChannel<Unit>()
    val cameraChannel = createLatestChannel<Unit>()
    val speakChannel = createLatestChannel<Unit>()
    val handChannel = createLatestChannel<Unit>()
    val reactionChannel = createLatestChannel<Unit>()
    val stickerChannel = createLatestChannel<Unit>()
    /**
     * Unlike the channels, this StateFlow holds a current value, false at first, which a new
     * collector receives immediately.
     */
    val connectedState = MutableStateFlow(false)

    val joinChannel = createLatestChannel<Unit>()
    val pollChannel = createLatestChannel<Unit>()
    val pinChannel = createLatestChannel<Unit>()
    val toastChannel = createLatestChannel<Unit>()
    val alertChannel = createLatestChannel<Unit>()
    val socketChannel = createLatestChannel<Unit>()
    val statusChannel = createLatestChannel<Unit>()

    val sendFlow = sendChannel.asSharedFlow()
    val nameFlow = nameChannel.asSharedFlow()
    val emailFlow = emailChannel.asSharedFlow()
    val roomFlow = roomChannel.asSharedFlow()
    val avatarFlow = avatarChannel.asSharedFlow()
    val userFlow = userChannel.asSharedFlow()
    val introFlow = introChannel.asSharedFlow()

    val liveFlow = liveChannel.asSharedFlow()

    val connectedFlow = connectedState.asStateFlow()


    val sessionFlow = sessionChannel.asSharedFlow()
    val muteFlow = muteChannel.asSharedFlow()
    val micFlow = micChannel.asSharedFlow()
    val cameraFlow = cameraChannel.asSharedFlow()
    val speakFlow = speakChannel.asSharedFlow()
    val handFlow = handChannel.asSharedFlow()
    val reactionFlow = reactionChannel.asSharedFlow()
    val stickerFlow = stickerChannel.asSharedFlow()
    val joinFlow = joinChannel.asSharedFlow()
    val pollFlow = pollChannel.asSharedFlow()
    val pinFlow = pinChannel.asSharedFlow()
    val toastFlow = toastChannel.asSharedFlow()
    val alertFlow = alertChannel.asSharedFlow()
    val socketFlow = socketChannel.asSharedFlow()
    val statusFlow = statusChannel.asSharedFlow()


    // The chat screen's lists, filled from the socket's messages (ChatMessageCollector) and the
    // repository's fetches of handouts and doubts.
    val chatMessages = arrayListOf<ChatMessageResponse>()
    val visibleMessages = arrayListOf<ChatMessageResponse>()
    val publicDoubts = arrayListOf<ChatMessageResponse>()
    val pinnedMessages = arrayListOf<ChatMessageResponse>()
    /**
     * Id lists kept next to the message lists they index: pinnedMessageIds with pinnedMessages,
     * handoutIds with handoutMessages.
     */
    val pinnedMessageIds = arrayListOf<String>()
    val handoutMessages = arrayListOf<ChatMessageResponse>()
    val handoutIds = arrayListOf<String>()
    val pendingRequests = arrayListOf<String>()
    var lastHandoutCount = 0
    var newMessageCount = 0
    var isRealTimeEnabled = false
    var isPinSheetOpen = false
    var isRemoved = false
    var isDoubtModeActive = false
    var isLastMessagePrivate = false
    var isMessageDeletedPending = false
    var chattingEnabled = true
    var privateModeEnabled = false
    var handRaiseEnabled = true
    /**
     * StateFlow counterparts of the three plain flags above, with the same starting values. Code
     * that changes one of them has to update both to keep them in agreement.
     */
    val chattingEnabledLiveData = MutableStateFlow(true)
    val privateModeLiveData = MutableStateFlow(false)
    val handRaiseLiveData = MutableStateFlow(true)

    /** Set when a message arrives; the chat screen then places its "new" marker. */
    val showNewMarkersFlow = createLatestChannel<Boolean>()
    var showNewMarkers: Boolean by ObservableFlagProperty(false, this)

    /** Which list the last socket message changed. */
    val listingSupplier = lazy(ListingLiveDataSupplier.DEFAULT)
    /**
     * Reading listingSupplier.value here resolves the lazy during construction, so the supplier is
     * created together with the view model.
     */
    private val listings = listingSupplier.value.asFlow()
    /**
     * Each chat-listing signal maps to a toList() snapshot, so collectors keep a copy that later
     * changes to chatMessages do not affect.
     */
    val messages = listings.filter { it == CourseValidityMapper.CHAT_LISTING }.map { chatMessages.toList() }
    /**
     * Emits null when a chat-listing signal arrives while chatMessages is empty.
     */
    val newMessage = listings.filter { it == CourseValidityMapper.CHAT_LISTING }.map { chatMessages.lastOrNull() }
    val doubtUpdates = listings.filter { it == CourseValidityMapper.DOUBTS_LISTING }
    val updatePin = listings.filter { it == CourseValidityMapper.PIN_LISTING }
    val handoutUpdates = listings.filter { it == CourseValidityMapper.HANDOUT_LISTING }
    /**
     * Bridges the raised-hand participant list from LiveData into a flow for the screen.
     */
    val raiseHandUpdates = messageLiveData.asFlow()

    // Filled from the socket's events through the collectors started in init.
    val pendingMessageReady = createLatestChannel<Boolean>()
    /**
     * Inverse of pendingMessageReady: emitting false there reads as loading here.
     */
    val isLoading = pendingMessageReady.map { !it }
    val headerTextState = createLatestChannel<String>()
    /**
     * userId is read when each header value arrives, not when this is built. Example: with userId
     * "u1", a header of "u1" gives true, "u2" gives false, and "" gives false even when userId is
     * also "".
     */
    val removedFromChat = headerTextState.map { it.isNotEmpty() && it == userId }
    val titleString = createLatestChannel<String>()
    val isWebSocketClosed = createLatestChannel<Boolean>()
    val handRaiseAccepted = createLatestChannel<Boolean>()
    val isHandInActive = createLatestChannel<Boolean>()
    val userJoinedEvent = createLatestChannel<Boolean>()
    val logoutEvent = createLatestChannel<Boolean>()
    /** A chat message of the teacher's that ends the class (its text holds "classExit"). */
    val exitFlow = createLatestChannel<Boolean>()
    /**
     * Nullable, so a hand-lower event can arrive without a reason.
     */
    val handLowerReasonEvent = createLatestChannel<String?>()
    val toastEvent = createLatestChannel<Int>()
    val noticeTextState = createLatestChannel<String>()
    /** The class-ended event's "poll": "Polls" when the class held polls, "NoPolls" when not. */
    val pollsState = createLatestChannel<String>()
    val footerTextState = createLatestChannel<String>()
    val labelTextState = createLatestChannel<String>()
    val textState = createLatestChannel<String>()
    val pairState = createLatestChannel<Pair<String, Boolean>>()
    val leftPairState = createLatestChannel<Pair<String, Boolean>>()
    val rightPairState = createLatestChannel<Pair<String, Boolean>>()
    val liveFlagState = createLatestChannel<Boolean>()
    val pollDataState = createLatestChannel<PollDataModel>()

    // The repository's fetches of the class's handouts and doubts, and the doubt image upload.
    val handoutsResponse = lazy { MutableLiveData<HandoutMessagesResponse?>() }
    /**
     * Held by the view model so the doubts result survives screen recreation, unlike the new
     * LiveData that each fetch returns.
     */
    val doubtsMsg = MutableLiveData<AskDoubtsMessagesResponse?>()

    /**
     * Each call builds a fresh cold flow and a new LiveData, so each returned LiveData runs its
     * own fetch once observed. The catch step passes any exception thrown upstream to the error
     * lambda instead of letting it escape the collection.
     */
    fun fetchHandoutMessages(): LiveData<HandoutMessagesResponse?> =
        HandoutMessagesFlow(flow { PageRefreshLambda(this@ChatViewModel).invoke(this) }, this)
            .catch { HandoutErrorLambda().invoke(this, it) }.asLiveData()

    /**
     * Same shape as the handout fetch, with the page-load and page-error lambdas for the
     * ask-doubts list.
     */
    fun fetchAskDoubtsMessages(): LiveData<AskDoubtsMessagesResponse?> =
        AskDoubtsMessagesFlow(flow { PageLoadLambda(this@ChatViewModel).invoke(this) }, this)
            .catch { PageErrorLambda().invoke(this, it) }.asLiveData()

    /** Uploads the pending attachment and sends it, with the caption, as a doubt. */
    fun fileUploader(caption: String?): LiveData<MediaUploaderResponse?> =
        MediaUploadFlow(flow { FileUploadLambda(this@ChatViewModel).invoke(this) }, this, caption)
            .catch { FileErrorLambda().invoke(this, it) }.asLiveData()

    /**
     * Session-wide flags and counters kept here so they outlive screen recreation.
     */
    var lastMessage: String? = null
    var lastSender: String? = null
    var isHandoutsTab = false
    var draftMessage = ""
    var latencyEnabled: Boolean = true
    var scheduledId: String = ""
    var retryCount: Int = 0
    var viewCount: Int = 0
    var isLive: Boolean = false
    var isMuted: Boolean = false
    var isVideoOn: Boolean = false
    var isHost: Boolean = false
    var isScreenShared: Boolean = false
    var isWaiting: Boolean = false
    var isLocked: Boolean = false
    var isReady: Boolean = false
    var isReconnecting: Boolean = false
    var isEnded: Boolean = false
    var isFullScreen: Boolean = false

    // Sends the current latency whenever the timer runs out, then restarts it
    val latencyTimer = CallbackCountDownTimer(
        AnalyticsConstants.liveLatencyInterval
    ) {
        // After each send the timer starts itself again, so once running it reports about every
        // liveLatencyInterval until cancel() is called, as sendHandLower and onCleared do.
        sendLatencyMessage()

        it.start()

    }

    /**
     * Further message buffers with their id lists: pendingIds goes with pendingMessages,
     * archivedIds with archivedMessages.
     */
    val messageHistory = arrayListOf<ChatMessageResponse>()
    val pendingMessages = arrayListOf<ChatMessageResponse>()
    val pendingIds = arrayListOf<String>()
    val socketMessages = arrayListOf<ChatMessageResponse>()
    val archivedMessages = arrayListOf<ChatMessageResponse>()
    val archivedIds = arrayListOf<String>()
    val selectedIds = arrayListOf<String>()


    // Registers the session now and repeats it every hour
    fun scheduleRepeat() {

        // Every value below is captured into a local first, so the launcher and the repeats keep
        // this call's identity even if the properties change later.
        chatRoomId?.let { channelId ->
            val teacherId = scheduledId ?: ""

            val teacherNameValue = displayName

            val studentIdValue = userId

            val isTeacher = isHost
            val avatarPlaceholder = avatar

            // The session fields are set before the launcher runs, so the first login call already
            // sees them.
            repository.authToken = teacherNameValue
            repository.userId = studentIdValue
            repository.lastSentRequest = channelId
            repository.isHost = isTeacher

            // A single launcher instance is created here, and RepeatTimer.onRepeat points at its
            // invoke, so every repeat reuses the arguments captured in this call.
            val launcher = LoginLauncher(
                session = repository,
                appId = teacherId,
                email = teacherNameValue,
                password = avatarPlaceholder
            )

            // RepeatTimer is reached through its type, so its handler and task are shared.
            // Removing the pending task first keeps repeated calls from queueing more than one
            // delayed run.
            RepeatTimer.handler.removeCallbacks(RepeatTimer.task)
            // The login runs once right away. The first repeat is then posted 3,600,000 ms later,
            // which is 60 minutes.
            launcher.invoke()
            RepeatTimer.intervalMillis = 3600000L
            RepeatTimer.onRepeat = launcher::invoke
            RepeatTimer.handler.postDelayed(
                RepeatTimer.task,
                RepeatTimer.intervalMillis
            )
        }
    }

    var pendingText:String=""

    var latencyText:String=""

    /**
     * Latency is a Long in milliseconds and is cut down to whole seconds by integer division.
     * Example: 2500 gives "2" and 999 gives "0", while null, exactly 0 or latencyEnabled == false
     * give "untitled".
     */
    fun getStreamDelay(): String {

        // Latency in seconds, or "untitled" when it is unknown, zero or disabled
        val streamDelay =
            if (playerHolder?.player?.liveLatency == 0L || playerHolder?.player?.liveLatency == null || !latencyEnabled)
                "Untitled".lowercase()
            else
                "${((playerHolder?.player?.liveLatency ?: 0) / 1000)}"

        return streamDelay
    }




    /**
     * getStreamDelay is called once for content and once for liveLatency. Both calls read the
     * player's latency at the moment of sending, and latencyText travels as random_id.
     */
    fun sendLatencyMessage() {

        val request = ChatMessageRequest(
            id = userId,
            content = getStreamDelay(),
            attributes = MessageAttributes(
                messageType = "LIVE_LATENCY_MESSAGE",
                random_id =latencyText,
                liveLatency =getStreamDelay()
            )
        )

        repository.sendChatMessage(request)
    }




    /**
     * Cancelling the latency timer first ends the periodic latency reports as soon as the hand is
     * lowered. The flag travels as the string "true" or "false".
     */
    fun sendHandLower(isHandLower: Boolean) {

        latencyTimer.cancel()

        val request = ChatMessageRequest(
            id = userId,
            content = "HAND_LOWER",
            attributes = MessageAttributes(
                messageType = "HAND_LOWER",
                random_id = latencyText,
                liveLatency = getStreamDelay(),
                handLowerReason = if (isHandLower) "true" else "false"
            )
        )

        repository.sendChatMessage(request)

    }



    fun sendMessage(text: String) {
        // Only the exact text "Left" while a hand is raised triggers this. The hand-lower message
        // goes out first, the flag is cleared, and "Left" is still sent afterwards as an ordinary
        // chat message.
        if(isHandRaised && text=="Left"){
            sendHandLower(false)
            isHandRaised=false
        }

        // role is "1" for a host and "0" otherwise. Unlike the other sends, no messageType is set,
        // so this is the plain chat form.
        val request = ChatMessageRequest(
            id = userId,
            content = text,
            attributes = MessageAttributes(
                role = if (isHost) "1" else "0",
                random_id = latencyText,
                liveLatency = getStreamDelay()
            )
        )
        repository.sendChatMessage(request)
    }




    /**
     * The observable's callback is empty, so this only changes the stored value and notifies
     * nothing.
     */
    fun hideStickers() {
        isShowingStickers = false
    }


    /**
     * Both observables have empty callbacks, so assigning them behaves like writing a plain var.
     */
    var isIntroductionDone: Boolean by Delegates.observable(false) { _, _, _ ->

    }
    var isShowingStickers: Boolean by Delegates.observable(false) { _, _, _ ->

    }


    /**
     * Every property used by the collectors is declared above this block, so each field is
     * initialized before any collector can write to it. Each collector receives this view model
     * and writes into its lists, flags and channels.
     */
    init {


        launchOnLifecycle {
            repository.reconnectState.collect(ResetTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.moderationState.collect(PairPropertyCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.errorState.collect(NoticeTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.notificationState.collect(TitleTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.noticeState.collect(SubtitleTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.announcementState.collect(FooterTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.warningState.collect(LabelTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.statusMessageState.collect(HeaderTextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            // The collector that fills the chat lists and signals the listings that the filtered
            // flows above react to.
            repository.chatMessageState.collect(ChatMessageCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.pinnedMessageState.collect( BooleanCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.chatEnabledState.collect(ValueFlagCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.privateModeState.collect(ToggleStoreCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.joinState.collect(BoxedFlagCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.socketEventState.collect(ReadyFlagCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.speakerState.collect(FieldFlagCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.handRaiseState.collect(StoredFlagCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.reactionState.collect(LeftPairCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.reactionCountState.collect(RightPairCollector(this@ChatViewModel))
        }

        launchOnLifecycle {
            repository.bannerState.collect(TextCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.muteState.collect(LiveFlagCollector(this@ChatViewModel))
        }
        launchOnLifecycle {
            repository.pollState.collect(PollDataCollector(this@ChatViewModel))
        }
    }


    /**
     * Whitespace-only names count as unset, because isNotBlank treats "  " as blank.
     */
    fun isDisplayNameSet(): Boolean = displayName.isNotBlank()

    /**
     * Stops the latency loop, removes the shared hourly login task and closes the session before
     * the ViewModel teardown. Without the removeCallbacks call, the shared RepeatTimer would keep
     * calling a launcher bound to a closed session.
     */
    override fun onCleared() {
        latencyTimer.cancel()
        RepeatTimer.handler.removeCallbacks(RepeatTimer.task)
        repository.close()
        super.onCleared()
    }

}

/*
 * Holds the state of a live-class player screen: a live player holder and a recorded (DVR) player
 * holder, LiveData that the screen observes, and plain fields that the screen sets and reads back.
 * Pausing while live starts a countdown that switches isLive to false; the next resume then seeks
 * the recorded player back to the moment of the pause. Each resumePlayback starts two main-thread
 * polling loops that report the buffered part and the position in per mille, and a generation
 * counter ends the loops of earlier resumes. Polls arrive through handlePoll, are marked answered
 * by submitPoll and extended by extendPollTimer. The fetch methods wrap repository calls in
 * LiveData, and several of them store the response in lazily created LiveData that other members
 * read.
 */
package app.chat.stream

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.cynerix.ivs.chat.repository.models.StreamingResponse
import com.cynerix.ivs.chat.repository.models.ClassMetaData
import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import com.cynerix.ivs.chat.repository.models.UserBlockedResponse
import com.cynerix.ivs.db.IVSDatabase
import com.cynerix.ivs.player.entity.AnswerDataModel
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import com.cynerix.ivs.chat.repository.models.PollAnswerRequest
import com.cynerix.ivs.player.entity.PollDataModel
import com.cynerix.ivs.player.entity.PollQuestionModel
import com.cynerix.ivs.player.networking.DVRMetadataResponse
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.Quality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ivs.entity.IvsPlayerLatencyEntity
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import app.chat.model.ChatUserState
import model.DataSaverState
import models.PlaybackPosition
import playback.PlayState
import player.DvrQualityComparator
import player.LiveQualityComparator
import player.LivePlayerHolder
import player.RecordedPlayerHolder
import poll.PollType
import chat.repository.ChatRepository
import app.resources.StringIds
import app.chat.ui.AnalyticsConstants
import app.chat.ui.CallbackCountDownTimer
import app.chat.ui.PausableLiveData
import app.chat.ui.createLatestChannel
import app.chat.ui.launchInBackground
import app.chat.ui.launchOnMain
import app.chat.ui.SizeModel
import unnamed.ListJoiner
import java.util.Date

class PlayerViewModel(
    val repository: ChatRepository,
    val ivsDb: IVSDatabase
) : ViewModel() {

    private val logTag = "IVSPlayerViewModel"
    /**
     * Resolved on the first read of dvrDao.value; logDetails inserts the latency records through
     * it.
     */
    val dvrDao = lazy { ivsDb.getPlayerLatencyDao() }
    private val bufferLogDao = lazy { ivsDb.getBufferLogDao() }

    /**
     * True while the live player is the active one, false for recorded playback; setLive, seekBy
     * and liveCountdownTimer change it, and most playback methods branch on it.
     */
    @JvmField val isLive = MutableLiveData(true)
    @JvmField val isLiveLoading = MutableLiveData(false)
    val isDvrAvailable = MutableLiveData(false)

    /**
     * liveSeekFlow gets true on each pause and false on each resume; vodSeekFlow gets the buffered
     * share of the recorded stream in per mille (0 to 1000). The result of tryEmit is not checked.
     */
    val liveSeekFlow = createLatestChannel<Boolean>()
    val vodSeekFlow = createLatestChannel<Int>()
    val liveSeekState = liveSeekFlow.asSharedFlow()
    val playbackProgress = MutableLiveData<PlaybackPosition>()
    val vodSeekState = vodSeekFlow.asSharedFlow()

    // Leaves live mode once playback has stayed paused for the whole interval
    val liveCountdownTimer =
        CallbackCountDownTimer(45000L) {
            Log.d(logTag, "Pause interval finished")
            // The next resumePlayback then takes the recorded branch, and because pausePlayback
            // set needsSeekToLive, it seeks back to the pause point.
            isLive.value = false
        }

    // Loads the DVR stream into the VOD player when the interval elapses
    val dvrCountdownTimer =
        CallbackCountDownTimer(45000L) {
            vodPlayerView?.applyVideoSize(timeLiveData.value)
            // The URL is the environment's IVS base joined with the DVR master key; nothing is
            // loaded while the metadata or its key is null, but isDvrAvailable is posted true
            // either way.
            getDvrMetadata().value?.masterKey?.let {
                vodPlayerView?.loadStream(ListJoiner.join(AnalyticsConstants.environment.ivsUrl, it), isLive.value)
            }
            isDvrAvailable.postValue(true)
        }

    val playerState = MutableLiveData<Player.State>()
    val playerStatus = MutableLiveData<PlayState>()
    val qualityLiveData = MutableLiveData<String>()
    val qualityErrorLiveData = MutableLiveData<String>()
    val qualityNameLiveData = MutableLiveData<String>()
    val isMutedLiveData = MutableLiveData<Boolean>()
    val isPlayingLiveData = MutableLiveData<Boolean>()
    val pausedAtLiveData = MutableLiveData<Boolean>()
    val isControlsVisibleLiveData = MutableLiveData<Boolean>()
    @JvmField val overlayVisibleLiveData = MutableLiveData<Boolean>()
    @JvmField val isBufferingLiveData = MutableLiveData<Boolean>()
    @JvmField val isFullscreenLiveData = MutableLiveData<Boolean>()
    val isReplayLiveData = MutableLiveData<Boolean>()
    @JvmField val isPollOpenLiveData = MutableLiveData(false)
    @JvmField val isAutoQualityLiveData = MutableLiveData(false)
    @JvmField val isSeekableLiveData = MutableLiveData(false)
    @JvmField val isDvrLiveData = MutableLiveData(false)
    @JvmField val metadataLiveData = MutableLiveData<ChatUserState>()
    val progressLiveData = MutableLiveData<Int>()
    val timeLiveData = MutableLiveData<SizeModel>()
    val titleLiveData = MutableLiveData<Pair<String, String>>()
    val qualityListLiveData = MutableLiveData<List<DataSaverState>>()
    val eventChannel = PausableLiveData<String>()
    val qualityChannel = PausableLiveData<Quality>()
    @JvmField val pollLiveData = MutableLiveData<PollQuestionModel>()
    val pollVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * -1 means no option chosen, the same sentinel that selectedOptionIndex uses.
     */
    val selectedOptionLiveData = MutableLiveData(-1)
    @JvmField val pollSubmittedLiveData = MutableLiveData<Boolean>()
    @JvmField val pollResultLiveData = MutableLiveData<Boolean>()
    val answeredOptions = arrayListOf<Int>()

    /**
     * Each of these LiveData is created on the first call to its getter, and the same instance is
     * returned afterwards; fetchStreamingResponse and refreshStreamingResponse write this one and
     * toLiveData reads it.
     */
    private val streamingResponseLazy = lazy { MutableLiveData<StreamingResponse>() }
    fun getStreamingResponse() = streamingResponseLazy.value

    /**
     * Written by fetchDvrMetadata; read by dvrCountdownTimer for the master key and by toLiveData
     * as the fallback value.
     */
    private val dvrMetadataLazy = lazy { MutableLiveData<DVRMetadataResponse>() }
    fun getDvrMetadata() = dvrMetadataLazy.value

    private val pollAnswerLazy = lazy { MutableLiveData<String>() }
    fun getPollAnswer() = pollAnswerLazy.value

    private val pollStatusLazy = lazy { MutableLiveData<String>() }
    fun getPollStatus() = pollStatusLazy.value

    init {
        // This uses setValue, so the view model must be constructed on the main thread.
        playerStatus.value = PlayState.PLAYING
    }

    private val pollTimerLazy = lazy { MutableLiveData<PollsLeaderBoardData?>() }
    fun getPollTimer() = pollTimerLazy.value

    private val pollResultLazy = lazy { MutableLiveData<List<AnswerDataModel>>() }
    fun getPollResult() = pollResultLazy.value

    var lastSeekPosition = 0

    @JvmField var currentTitle = ""
    @JvmField var currentSubtitle = ""
    var currentChannel = ""
    var currentUserName = ""
    var currentUserImage = ""
    var currentPollId = ""
    var isOverlayAnimating = false
    var liveStreamUrl: String? = null
    var vodStreamUrl: String? = null
    var isLiveStarted = false
    var isVodStarted = false
    var currentStreamId = ""
    var currentSessionId = ""
    /**
     * Set by pausePlayback and cleared by resumePlayback; setLive resumes the newly active player
     * only while this is false.
     */
    var isUserPaused = false
    var retryCount = 0
    var dvrMasterKey: String? = null
    var isAutoPlayEnabled = true
    var selectedOptionIndex = -1
    var qualityAvailabilityMap: Map<String, Boolean>? = null
    var isFullscreen = false
    var fullscreenWithoutRotation = false
    var isVertical = false
    var isAutoQuality = false
    var isSeekable = false
    var isPollActive = false
    var isPollShown = false
    var selectedQualityIndex = 0
    var selectedQualityName: String? = null
    var isMuted = false
    var isBuffering = false
    var isControlsVisible = false
    var isReplayAvailable = false
    var playbackTitle: String? = null
    var playbackSubtitle: String? = null
    /**
     * Set only when pausing during live playback; the recorded branch of resumePlayback consumes
     * it, and a live resume or any seekBy clears it.
     */
    var needsSeekToLive = false
    var pendingSeekPosition: Int? = null
    var playerContainer: View? = null
    var playerListener: Player.Listener? = null

    /**
     * Returns the first UTF-16 unit of currentUserName, so "abc" gives "a"; an empty name gives
     * AnalyticsConstants.EMPTY_STRING.
     */
    fun getInitial(): String {
        return if (currentUserName.isNotEmpty()) {
            currentUserName.substring(0, 1)
        } else {
            AnalyticsConstants.EMPTY_STRING
        }
    }

    /**
     * Pauses the player being left (false pauses live, true pauses recorded), then resumes the
     * newly active one unless the user paused. resumePlayback also cancels the live countdown and
     * restarts the progress loops.
     */
    fun setLive(value: Boolean) {
        Log.d(logTag, "Switch: isLive[$isLive]")
        isLive.value = value
        if (isLive.value == false) {
            livePlayerView?.player?.pause()
        } else {
            vodPlayerView?.player?.pause()
        }
        if (!isUserPaused) {
            resumePlayback()
        }
    }

    /**
     * Wall-clock milliseconds of the last pause made while live; resumePlayback uses it to find
     * how far behind the recording's end to resume.
     */
    private var pausedAtMillis: Long = 0
    // Bumped on each resume so that reporting loops from an earlier resume end.
    private var progressGeneration = 0
    var livePlayerView: LivePlayerHolder? = null
    // The recorded player's first child while it is taken out during live playback.
    var overlayView: View? = null
    var vodPlayerView: RecordedPlayerHolder? = null

    // The handouts tab's new-item marks on the player controls.
    var isHandoutIndicatorShown = false
    var isHandoutTabHighlighted = false


    /**
     * Only a pause while live records the time, starts the 45000 ms countdown and marks a pending
     * seek; a pause during recorded playback just pauses. Both players are paused whichever one is
     * active.
     */
    fun pausePlayback() {
        Log.d(logTag, "Pausing playback")
        if (isLive.value == true) {
            pausedAtMillis = Date().time
            liveCountdownTimer.start()
            needsSeekToLive = true
        }
        isUserPaused = true
        liveSeekFlow.tryEmit(true)
        livePlayerView?.player?.pause()
        vodPlayerView?.player?.pause()
    }

    fun resumePlayback() {
        liveCountdownTimer.cancel()
        if (isLive.value == true) {
            Log.d(logTag, "Starting live playback")
            liveStreamUrl?.let {
                livePlayerView?.loadStream(it, isLive.value)
            }
            livePlayerView?.player?.play()
            needsSeekToLive = false
            // 1000 per mille puts the progress bar at its end, with no remaining time, because
            // live plays at the head of the stream.
            playbackProgress.postValue(PlaybackPosition(1000, null))
        } else {
            if (needsSeekToLive) {
                // Continue from the point where live playback was paused
                vodPlayerView?.player?.let {
                    // For example, with a recording of 600000 ms and a pause 30000 ms ago,
                    // playback resumes at 570000, the point where live playback stopped.
                    val position = it.duration - (Date().time - pausedAtMillis)
                    it.seekTo(position)
                }
                needsSeekToLive = false
            }
            Log.d(logTag, "Starting vod playback")
            vodPlayerView?.player?.play()
        }
        isUserPaused = false
        liveSeekFlow.tryEmit(false)
        // Incrementing before the launches makes the loops of any earlier resume see a different
        // generation and exit at their next check; after a second resume the counter is 2, so
        // loops holding 1 end.
        val generation = ++progressGeneration
        // Reports the buffered part of the VOD stream in per mille of its duration
        launchOnMain {
            // The buffer loop starts only if the recorded view exists and ends as soon as that
            // view goes away; it checks this every 700 ms.
            if (vodPlayerView?.playerView == null) return@launchOnMain
            delay(700)
            while (generation == progressGeneration) {
                vodPlayerView?.player?.let {
                    // For example, 30000 ms buffered of 120000 gives 250. A zero duration gives
                    // NaN (0 after toInt) when nothing is buffered, and Int.MAX_VALUE otherwise.
                    val fraction = it.bufferedPosition.toDouble() / it.duration.toDouble() * 1000
                    vodSeekFlow.tryEmit(fraction.toInt())
                }
                if (vodPlayerView?.playerView == null) return@launchOnMain
                delay(700)
            }
        }
        // Reports the VOD playback position while it is playing
        launchOnMain {
            delay(1000)
            while (generation == progressGeneration) {
                // Posts only during recorded playback that the user has not paused; the live
                // branch above posts its own fixed value.
                if (isLive.value == false && !isUserPaused) {
                    vodPlayerView?.player?.let { exoPlayer ->
                        val currentPosition =
                            exoPlayer.position.toFloat() / exoPlayer.duration.toFloat() * 1000f
                        // A position of 0 is not posted. Otherwise 45000 of 90000 posts 500 with
                        // 45000 ms remaining.
                        if (currentPosition > 0) {
                            playbackProgress.postValue(
                                PlaybackPosition(
                                    currentPosition.toLong(),
                                    exoPlayer.duration - exoPlayer.position
                                )
                            )
                        }
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * Converts per mille to milliseconds of the recorded stream: 250 with a duration of 120000
     * gives 30000. An input of 0 gives 1 ms instead of 0. Multiplying before dividing keeps
     * integer precision. Without a recorded player the result is 0.
     */
    fun fractionToPosition(input: Long): Long {
        var offset = 0L
        if (input == 0L) offset = 1L
        return vodPlayerView?.player?.let {
            input * it.duration / 1000L + offset
        } ?: 0L
    }

    /**
     * seekOffset is in milliseconds on the recorded player. While live, forward seeks are ignored,
     * and a backward seek switches to recorded playback counted from the recording's end: -10000
     * with a duration of 600000 lands at 590000.
     */
    fun seekBy(seekOffset: Int) {
        val player = vodPlayerView?.player ?: return
        val currentPosition = if (isLive.value == true) player.duration else player.position
        if (seekOffset > 0 && isLive.value == true) return
        if (seekOffset < 0 && isLive.value == true) setLive(false)
        // Cleared so that a later resumePlayback keeps this explicit seek instead of jumping back
        // to the pause point.
        needsSeekToLive = false
        val newPosition = currentPosition + seekOffset
        player.seekTo(newPosition)
        playbackProgress.postValue(PlaybackPosition((newPosition.toDouble() / player.duration.toDouble() * 1000).toLong(), null))
        // A seek past the end returns to live: 595000 + 10000 exceeds 600000. The progress posted
        // just before can then exceed 1000.
        if (newPosition > player.duration) {
            setLive(true)
        }
    }

    /**
     * Marks the option at selectedOptionIndex as selected only when that index is in range (-1
     * selects none). Every option is flagged published and submitted, and its percentage text
     * comes from option_percentage, so 42 gives "42 %" and null gives "0 %". The same option
     * objects are mutated, and the poll is set again so that observers are notified.
     */
    fun submitPoll() {
        pollLiveData.value?.let {
            it.isSubmitted = true
            if (selectedOptionIndex > -1 && selectedOptionIndex < it.options.size) {
                it.options[selectedOptionIndex].isSelected = true
            }
            it.options = it.options.mapIndexed { i, answer ->
                answer.noOfStudentAnsweredPercentage = (it.options[i].option_percentage ?: 0).toString() + " %"
                answer.isPublished = true
                answer.isSubmitted = true
                answer
            }
            pollLiveData.value = it
            pollSubmittedLiveData.value = true
        }
    }

    /**
     * Only types that match a PollType are handled, and the timeout is scaled from seconds to ms
     * first (30 becomes 30000). An update for the current poll's id (updateFlag true or null)
     * replaces the data and marks it submitted. Any poll with updateFlag false starts fresh with
     * the current start time, no selection and the poll shown. Other updates are dropped.
     */
    fun handlePoll(pollQuestionModel: PollDataModel) {
        val type = pollQuestionModel.data.pollType
        for (supported in PollType.values()) {
            if (supported.type == type) {
                pollQuestionModel.data.timeout *= 1000
                val currentPoll = pollLiveData.value
                if (currentPoll != null && pollQuestionModel.data.id == currentPoll.id) {
                    if (pollQuestionModel.updateFlag != false) {
                        pollLiveData.value = pollQuestionModel.data
                        submitPoll()
                        return
                    }
                }
                if (pollQuestionModel.updateFlag == false) {
                    pollQuestionModel.data.startTime = System.currentTimeMillis()
                    pollLiveData.value = pollQuestionModel.data
                    selectedOptionIndex = -1
                    launchInBackground {
                        // Uses postValue because this runs off the main thread.
                        pollVisibleLiveData.postValue(true)
                    }
                }
                break
            }
        }
    }

    /**
     * Builds the quality menu with "Auto" first, selected when the current quality is "Auto" or
     * unset, followed by the active player's qualities sorted and reversed. The live branch reads
     * the holder argument, the recorded branch reads vodPlayerView. When shouldFilter is true,
     * only the Auto entry is listed.
     */
    fun populateQualities(autoLabel: String, holder: LivePlayerHolder?, shouldFilter: Boolean) {
        val isAuto = qualityLiveData.value == "Auto" || qualityLiveData.value == null
        val qualityList = mutableListOf(DataSaverState(autoLabel, "Auto", isAuto, false))
        val qualities = if (isLive.value == true) {
            holder?.let { it.playerView.player.qualities.sortedWith(LiveQualityComparator()).reversed() }
        } else {
            vodPlayerView?.let { it.playerView.player.qualities.sortedWith(DvrQualityComparator()).reversed() }
        }
        // -1 when the configured quality is not offered; together with isAutoConfigEnabled this
        // switches the live player to auto mode below.
        val selectedIndex = qualities?.indexOfLast { it.name == AnalyticsConstants.autoConfigQualityValue } ?: -1
        val items = qualities?.mapIndexed { index, quality ->
            val qualityName = quality.name.removeSuffix("60")
            val name = if (qualityName == "audio_only") {
                holder?.playerView?.context?.getString(StringIds.audio_only) ?: ""
            } else {
                qualityName
            }
            val selected = qualityLiveData.value == quality.name
            // Only the first entry can be high quality, and only if its name has none of 160p,
            // 360p or 480p.
            val isHighQuality = !qualityName.contains("160p") && !qualityName.contains("360p") && !qualityName.contains("480p") && index == 0
            DataSaverState(name, quality.name, selected, isHighQuality)
        } ?: emptyList()
        if (!shouldFilter) {
            qualityList.addAll(items)
        }
        if (AnalyticsConstants.isAutoConfigEnabled && selectedIndex == -1) {
            holder?.let { it.playerView.player.setAutoQualityMode(true) }
            qualityErrorLiveData.value = null
        }
        qualityListLiveData.value = qualityList
    }

    /**
     * The var isControlsVisible already generates a JVM setter named setControlsVisible, so this
     * method needs another JVM name. It sets the overlay and the controls visibility to the same
     * value.
     */
    @JvmName("updateControlsVisible")
    fun setControlsVisible(visible: Boolean) {
        overlayVisibleLiveData.value = visible
        isControlsVisibleLiveData.value = visible
    }

    /**
     * Emits one value, read on the IO dispatcher: the stored streaming response, else the DVR
     * metadata, else null. Any exception also gives null. The LiveData is tied to viewModelScope.
     */
    fun toLiveData(): LiveData<Any?> {
        return flow<Any?> {
            emit(getStreamingResponse().value)
        }.map { response ->
            response ?: getDvrMetadata().value
        }.flowOn(Dispatchers.IO)
            .catch { emit(null) }
            .conflate()
            .asLiveData(viewModelScope.coroutineContext)
    }

    // The live-class screen's state: set by the screen from its intent and its views, read back by
    // the screen and its handlers.
    var channelId: String? = null
    var liveClassId: String? = null
    var liveClassName: String? = null
    var userId = ""
    var userName = ""
    var userEmail: String? = null
    var userPhone: String? = null
    var profilePic = ""
    var handoutUrl: String? = null
    var handoutName: String? = null
    var hasNewHandouts = false
    var isChatSelected = false
    var isChatVisible = true
    var isFromDoubtRoom = false
    var isHandoutsTab = false
    var isHandoutOpen = false
    var isKeyMomentsHidden = false
    var isLeaderBoardRequested = false
    var isRated = false
    var isStreamUnavailable = false
    var isOnStage = false
    var isRealTimeEnabled = false
    var isSeeking = false
    var selectedControlId = 0
    var stageFragmentHash = 0
    var vodStartTime: String? = null
    var vodEndTime: String? = null
    @JvmField val isLandscape = MutableLiveData(false)
    val hasKeyMoments = MutableLiveData(false)
    val streamingMetaData = MutableLiveData<String>()
    val stageParticipant = MutableLiveData<ChatUserState?>()
    val classMetaDataUpdate = MutableLiveData<ClassMetaData?>()

    /**
     * Renamed for the JVM because isChatVisible already generates setChatVisible; only the plain
     * field changes, with no LiveData notified.
     */
    @JvmName("updateChatVisible")
    fun setChatVisible(visible: Boolean) {
        isChatVisible = visible
    }

    /** The class's stream status; the response is kept as the screen's streaming response. */
    fun fetchStreamingResponse(): LiveData<StreamingResponse?> = liveData {
        val response = repository.fetchStreamStatus(channelId)
        // A null response leaves the stored one in place. Setting value is allowed here because a
        // liveData block runs on the main dispatcher by default.
        response?.let { getStreamingResponse().value = it }
        emit(response)
    }

    /** The class's stream details, fetched again (after a restart or a stage change). */
    fun refreshStreamingResponse(): LiveData<StreamingResponse?> = liveData {
        val response = repository.fetchStreamDetails(channelId)
        response?.let { getStreamingResponse().value = it }
        emit(response)
    }

    /** Whether the viewer is blocked from this class. */
    fun fetchClassDetails(): LiveData<UserBlockedResponse?> = liveData {
        emit(repository.fetchUserBlockStatus(channelId, userId))
    }

    fun fetchCumulativeLeaderBoard(): LiveData<CumulativeLeaderBoardResponse?> = liveData {
        emit(repository.fetchCumulativeLeaderBoard(channelId))
    }

    /** The poll open in the class, handled as one arriving in the stream's metadata. */
    fun fetchPollState(): LiveData<PollDataModel?> = liveData {
        val poll = repository.fetchPollState(channelId)
        // handlePoll runs before the emit, so pollLiveData is updated first, and the emitted poll
        // already carries the timeout in milliseconds.
        poll?.let { handlePoll(it) }
        emit(poll)
    }

    /** Records the viewer leaving the class. */
    fun markClassExit(): LiveData<Boolean> = liveData {
        emit(repository.markClassExit(channelId, userId))
    }

    /** The class's recording details, kept as the screen's DVR metadata. */
    fun fetchDvrMetadata(): LiveData<DVRMetadataResponse?> = liveData {
        val response = repository.fetchDvrMetadata(channelId)
        response?.let { getDvrMetadata().value = it }
        emit(response)
    }

    /** The class's bookmarked moments; hasKeyMoments tells the screen whether there are any. */
    fun fetchBookmarks(): LiveData<BookmarksResponse?> = flow { BookmarksLoader(this@PlayerViewModel)(this) }
        .catch { BookmarksErrorHandler()(this, it) }
        .onEach { hasKeyMoments.value = !it?.bookmarksDataList.isNullOrEmpty() }.asLiveData()

    /** Whether the viewer already rated this class. */
    fun fetchIsRated(): LiveData<Boolean> = liveData {
        emit(repository.isFeedbackSubmitted(channelId, userId))
    }

    /** Minutes of the class watched, counted while the screen observes it. */
    val liveLatency: LiveData<Int> = liveData {
        // The first emit, 1, comes after 60 s. If observers leave long enough for the block to be
        // cancelled, it restarts from 0 on the next observation.
        var minutes = 0
        while (true) {
            delay(60_000)
            emit(++minutes)
        }
    }

    /** Stores a telemetry record for the latency worker to upload. */
    suspend fun logDetails(messageType: String, minutesConsumed: Int) {
        // Only "player_latency" messages are stored. The latency is null when there is no live
        // player, the timestamp is epoch milliseconds as text, and the insert runs on the IO
        // dispatcher.
        if (messageType != "player_latency") return
        val record = IvsPlayerLatencyEntity(
            scheduleId = liveClassId,
            playerLatency = livePlayerView?.player?.liveLatency,
            classMinutesConsumed = minutesConsumed,
            timeStamp = System.currentTimeMillis().toString()
        )
        withContext(Dispatchers.IO) { dvrDao.value.insertAll(record) }
    }

    /** Sends the viewer's answer to the open poll (the option's id, numbered from 1); true once the backend took it. */
    fun submitPollOptionFlow(optionId: Int): LiveData<Boolean> = liveData {
        // Without an open poll this emits false and never calls the repository. The response time
        // is in seconds: a poll started 12500 ms ago sends 12.5.
        val poll = pollLiveData.value
        emit(poll != null && repository.submitPollAnswer(
            PollAnswerRequest(poll.id, optionId, (System.currentTimeMillis() - poll.startTime) / 1000f)
        ))
    }

    /** The poll's leaderboard; PollsLeaderBoardCollector keeps it as the poll timer's data that LeaderBoardFragment shows. */
    fun pollsLeaderBoardFlow(pollId: Int): LiveData<PollsLeaderBoardData?> =
        PollsLeaderBoardFlow(flow { PollsLeaderBoardLoader(this@PlayerViewModel, pollId)(this) }
            .catch { PollsLeaderBoardErrorHandler()(this, it) }, this).asLiveData()

    /** The teacher gave the open poll [extendedTime] more seconds (its timeout is in ms, as handlePoll scales it). */
    fun extendPollTimer(extendedTime: String) {
        // Input that is not an integer is ignored; " 15 " adds 15000 ms. The poll is set again so
        // that observers see the new timeout.
        val seconds = extendedTime.trim().toIntOrNull() ?: return
        pollLiveData.value?.let {
            it.timeout += seconds * 1000
            pollLiveData.value = it
        }
    }
}

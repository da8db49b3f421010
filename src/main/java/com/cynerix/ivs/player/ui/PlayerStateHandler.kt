/*
 * Turns IVS player state changes into updates on the host player activity: view-model LiveData,
 * handler timers and view visibility. BUFFERING posts the activity's playerStateListener with a
 * 10000 ms delay, and PLAYING removes it, so only a stall longer than ten seconds lets that
 * runnable run. The first PLAYING before class start does one-time work: it resets the milestone
 * timer, sends a CLASS_STARTED chat message and may fetch DVR metadata. It then sets
 * activity.classStarted to true, which decides how a later ENDED is shown. Every handler writes
 * LiveData.value, so calls must come on the main thread.
 */
package com.cynerix.ivs.player.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.dispatch4.DvrResponseIgnoreLambda
import app.dispatch4.LatencyReporter
import app.chat.handlers.AudioPermissionCallback
import app.chat.handlers.ChatFragment
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.amazonaws.ivs.player.Player
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.MilestoneRunnable
import app.chat.ui.PlaybackTimerState
import app.chat.ui.formatDuration
import app.chat.ui.isDragging
import androidx.core.content.ContextCompat
import playback.PlayState
import resources.R

/**
 * Works as a function object, so the activity can register it wherever a (Player.State?) -> Unit
 * listener is expected; all state it touches lives on the activity and its viewModel.
 */
class PlayerStateHandler(private val activity: IVSPlayerActivity) :
    (Player.State?) -> Unit {

    /**
     * A null state and any state not listed below fall through to the else branch and change
     * nothing.
     */
    override fun invoke(state: Player.State?) {
        when (state) {
            // IDLE and READY get the same handling: buffering is cleared and the status reads
            // PAUSED.
            Player.State.IDLE -> {
                activity.viewModel.isBufferingLiveData.value = false
                activity.viewModel.playerStatus.value = PlayState.PAUSED
            }

            Player.State.READY -> {
                activity.viewModel.isBufferingLiveData.value = false
                activity.viewModel.playerStatus.value = PlayState.PAUSED
            }

            Player.State.BUFFERING -> {
                activity.viewModel.isBufferingLiveData.value = true
                activity.viewModel.playerStatus.value = PlayState.PLAYING
                // This arms the stall timeout; the PLAYING branch cancels it, so it fires only if
                // buffering lasts 10000 ms without playback resuming.
                activity.handler.postDelayed(activity.playerStateListener, 10000)
            }

            Player.State.PLAYING -> {
                // This cancels the stall runnable posted in BUFFERING and any pending
                // backClickListener before the view-model state changes.
                activity.handler.removeCallbacks(activity.backClickListener)
                activity.handler.removeCallbacks(activity.playerStateListener)
                activity.viewModel.isBufferingLiveData.value = false
                activity.viewModel.playerStatus.value = PlayState.PLAYING
                // Only an explicit false counts as VOD; a null isLive takes the else branch, which
                // pauses the VOD player.
                if (activity.viewModel.isLive.value == false) {
                    activity.viewModel.livePlayerView?.player?.pause()
                    val progress = activity.viewModel.playbackProgress.value
                    progress?.let {
                        val position = it.progress
                        // The seek happens only while retryCount is below 2, but the counter grows
                        // on every PLAYING: 0 seeks and becomes 1, 1 seeks and becomes 2, and 2
                        // only syncs the UI.
                        if (activity.viewModel.retryCount < 2) {
                            activity.viewModel.vodPlayerView?.player?.seekTo(it.positionMs ?: 0L)
                        }
                        activity.viewModel.retryCount++
                        activity.viewModel.progressLiveData.value = position.toInt()
                        // The progress is cut to an Int and written to both the LiveData and the
                        // seek bar, so the two stay in step.
                        activity.binding!!.videoPlayerRoot.streamSeek.progress = position.toInt()
                        // Remaining time is the duration minus elapsed, for example 600000 minus
                        // 150000 gives 450000 ms; if there is no VOD player, the duration counts
                        // as 0L.
                        it.positionMs?.let { elapsed ->
                            activity.binding!!.videoPlayerRoot.vodTime.text =
                                activity.getString(
                                    R.string.clock_template,
                                    formatDuration(
                                        (activity.viewModel.vodPlayerView?.player?.duration ?: 0L) - elapsed.toLong()
                                    )
                                )
                        }
                    }
                } else {
                    activity.viewModel.vodPlayerView?.player?.pause()
                }
                activity.viewModel.isControlsVisibleLiveData.value = false
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                // The observer is attached only before class start, while dvrMetadata is still
                // null and DVR is on (the "is_dvr_enabled" switch the launchers set).
                val isDvrDataFetched =
                    !activity.classStarted && activity.viewModel.getDvrMetadata().value == null && AnalyticsConstants.isDvrEnabled
                if (isDvrDataFetched) {
                    val data =
                        activity.viewModel.getStreamingResponse().value
                    val classMeta = data?.classMetaData
                    val restartedDvr = classMeta?.isRestarted
                    // Metadata is fetched when isRestarted is null or isDragging() returns false;
                    // the observer is bound to the activity's lifecycle.
                    if (restartedDvr == null || !restartedDvr.isDragging()) {
                        activity.viewModel.fetchDvrMetadata()
                            .observe(activity) { DvrResponseIgnoreLambda(it) }
                    }
                }
                // isSeekable is a one-shot flag: it is cleared before the class metadata fetch, so
                // the next PLAYING takes the other branches.
                if (activity.viewModel.isSeekable) {
                    activity.viewModel.isSeekable = false
                    activity.fetchClassMetaData()
                } else if (!activity.classStarted) {
                    // This branch runs only while classStarted is false, and classStarted is set
                    // to true further down, so later PLAYING events skip it unless something
                    // resets the flag.
                    val latencyReporter = LatencyReporter(activity)
                    val milestones = listOf(300, 600, 900, 1200, 1500, 1800)
                    // Restart the shared milestone timer from zero
                    PlaybackTimerState.elapsedSeconds = 0L
                    PlaybackTimerState.nextIndex = 0
                    val milestoneRunnable = MilestoneRunnable(milestones, latencyReporter)
                    PlaybackTimerState.mainHandler.post(milestoneRunnable)
                    // The start message is sent only when the container holds a ChatFragment; a
                    // null chatRoomId is sent as an empty id.
                    val startedFragment = fragment as? ChatFragment
                    startedFragment?.let {
                        val chatViewModel = it.chatViewModel
                        val channelId = chatViewModel.chatRoomId.orEmpty()
                        val userName = chatViewModel.displayName
                        val userId = chatViewModel.userId
                        val attributes = MessageAttributes(
                            messageType = "CLASS_STARTED", username = userName, UserId = userId
                        )
                        val request = ChatMessageRequest(id = channelId, content = "CLASS_STARTED", attributes = attributes)
                        chatViewModel.repository.sendChatMessage(request)
                    }
                }
                val chatFragment = fragment as? ChatFragment
                chatFragment?.let {
                    // With a room id, a broadcasting chat fetches class metadata and schedules
                    // repeats once, then clears its flag; without a room id, the activity starts
                    // observing the streaming response instead.
                    if (!it.chatViewModel.chatRoomId.isNullOrEmpty()) {
                        if (it.chatViewModel.isBroadcasting) {
                            val fragmentActivity =
                                it.requireActivity() as IVSPlayerActivity
                            fragmentActivity.fetchClassMetaData()
                            it.chatViewModel.scheduleRepeat()
                            it.chatViewModel.isBroadcasting = false
                        }
                    } else {
                        val fragmentActivity =
                            it.requireActivity() as IVSPlayerActivity
                        fragmentActivity.observeStreamingResponse()
                    }
                }
                val playerFragment = fragment as? ChatFragment
                // The live player view is handed to the chat view model on every PLAYING, not just
                // the first.
                playerFragment?.chatViewModel?.playerHolder = activity.viewModel.livePlayerView
                // This must come after the checks above that read classStarted, or the one-time
                // start work would be skipped.
                activity.classStarted = true
                (activity.application as EventReporter).logEvent(
                    "start_session_success",
                    AnalyticsConstants.classMetaData,
                    null
                )
                // The false argument here differs from the true passed in the live interruption
                // path under ENDED.
                activity.viewModel.populateQualities(
                    activity.resources.getString(R.string.auto_ivs),
                    activity.viewModel.livePlayerView,
                    false
                )
                // Playback has resumed, so any error or loading overlay left by an earlier ENDED
                // is hidden.
                activity.binding!!.videoPlayerRoot.errorView.errorViewRoot.isGone = true
                activity.binding!!.videoPlayerRoot.loadingView.loadingViewRoot.isGone = true
                if (activity.viewModel.isLive.value == false) {
                    activity.viewModel.vodPlayerView
                } else {
                    activity.viewModel.livePlayerView
                }
            }

            Player.State.ENDED -> {
                // A live stream that ends is marked unavailable and its metadata cleared; VOD goes
                // through handleStreamPaused.
                if (activity.viewModel.isLive.value == true) {
                    activity.viewModel.isStreamUnavailable = true
                    activity.viewModel.metadataLiveData.value = null
                } else {
                    activity.handleStreamPaused()
                }
                activity.viewModel.isBufferingLiveData.value = false
                activity.viewModel.isControlsVisibleLiveData.value = true
                activity.viewModel.playerStatus.value = PlayState.PAUSED
                // The class counts as finished when it has started and its end time has passed, or
                // whenever a dialog is showing, even before class start.
                if ((activity.classStarted && AnalyticsConstants.classMetaData.classEndTime < System.currentTimeMillis())
                    || activity.isDialogShowing
                ) {
                    // The leaderboard and an "ended" message built from the current title and
                    // subtitle replace the loading view.
                    activity.showCumulativeLeaderboard()
                    activity.binding!!.videoPlayerRoot.errorMessageText.text =
                        activity.resources.getString(
                            R.string.ended_by_teacher,
                            activity.viewModel.currentTitle,
                            activity.viewModel.currentSubtitle
                        )
                    activity.binding!!.videoPlayerRoot.errorView.errorViewRoot.isVisible = true
                    activity.binding!!.videoPlayerRoot.loadingView.loadingViewRoot.isGone = true
                } else if (activity.classStarted) {
                    if (activity.viewModel.isLive.value == false) {
                        // For VOD the seek bar is set to 1000 and nothing else changes.
                        activity.binding!!.videoPlayerRoot.streamSeek.progress = 1000
                    } else {
                        // In fullscreen, a live interruption marks the mic flag false when audio
                        // permission is already granted, then raises a hand or asks for permission
                        // through the callback.
                        if (activity.viewModel.isFullscreen) {
                            val fragment =
                                activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                            val chatFragment = fragment as? ChatFragment
                            chatFragment?.let {
                                val permission = Manifest.permission.RECORD_AUDIO
                                val audioPermission = ContextCompat.checkSelfPermission(
                                    it.requireContext(),
                                    permission
                                )
                                val hasPermission: Boolean =
                                    audioPermission == PackageManager.PERMISSION_GRANTED
                                if (hasPermission) {
                                    AnalyticsConstants.isMicEnabled = false
                                }
                                val hasAudioPermission: Boolean = audioPermission ==
                                        PackageManager.PERMISSION_GRANTED
                                if (hasAudioPermission) {
                                    chatFragment.raiseHand()
                                } else {
                                    val callback = AudioPermissionCallback(chatFragment)
                                    chatFragment.checkAudioPermission(callback)
                                }
                            }
                        }
                        // A live end before the end time is treated as a lost connection: the
                        // loading view shows, the qualities are rebuilt and the title becomes a
                        // "502" pair.
                        activity.binding!!.videoPlayerRoot.loadingView.loadingViewRoot.isVisible = true
                        // The quality list is emptied before repopulating, so entries from the old
                        // stream do not linger.
                        activity.viewModel.qualityListLiveData.value = emptyList()
                        activity.viewModel.populateQualities(
                            activity.resources.getString(R.string.auto_ivs),
                            activity.viewModel.livePlayerView,
                            true
                        )
                        activity.viewModel.titleLiveData.value = (
                            Pair(
                                "502",
                                activity.resources.getString(R.string.internet_is_not_connected_ivs)
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }
}

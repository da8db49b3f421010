/*
 * Turns stage SDK callbacks into updates on the shared StageViewModel: participant states keyed by
 * participant id, stream maps, view maps, and LiveData posted for the UI. A join creates a
 * ParticipantState, publish and mute callbacks edit it, and a leave drops it. Remote stream
 * additions run in background tasks that store the audio or image stream, build a view and file it
 * under overlay, local or remote maps by its userInfo flags. Removals take the view out of all
 * three maps and post it to removedViews. Errors reported directly or with a connection change end
 * in an analytics event and a toast.
 */
package app.ivs.stage

import android.util.Log
import android.widget.Toast
import app.chat.ui.AnalyticsConstants
import app.chat.ui.ChatMessageFormatter
import app.chat.ui.EventReporter
import app.chat.ui.launchInBackground
import app.ivs.participant.ParticipantState
import app.resources.StringIds
import com.amazonaws.ivs.broadcast.AnalyticsStageRenderer
import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream

/**
 * Keeps no state of its own; every read and write goes through the view model, so each callback's
 * effect depends on what earlier callbacks stored there.
 */
class StageRendererListener(
    private val player : StageViewModel
) : AnalyticsStageRenderer {

    /**
     * The stack trace at the end prints on the calling thread, so it can appear before the
     * background task has logged the event or shown the toast.
     */
    override fun onError(error: BroadcastException) {

        val detail = error.detail
        val errorCode = error.code
        val errorSource = error.source

        Log.d("IVSPlayerView","onError: $detail Error code: $errorCode Error source: $errorSource")

        launchInBackground {
            val context = player.appContext
            val resources = context.resources

            // The text depends on connectivity at the time the task runs, so the same stage error
            // shows a generic message online and a no-internet message offline.
            val errorText =
                if (ChatMessageFormatter.isNetworkConnected(context))
                    resources.getString(StringIds.something_went_wrong_ivs)
                else resources.getString(StringIds.internet_is_not_connected_ivs)

            // The message is set on shared metadata only for this one logEvent call and cleared
            // right after, so later events that log the same metadata don't carry it.
            AnalyticsConstants.classMetaData.moEngageMetaData.errorMessage =  "Stage error: ${error.code} - ${error.detail} - $errorText"
            (context as? EventReporter)?.logEvent("stages_error", AnalyticsConstants.classMetaData, null)
            AnalyticsConstants.classMetaData.moEngageMetaData.errorMessage  = null

            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
        }

        error.printStackTrace()
    }

    override fun onConnectionStateChanged(stage: Stage, state: Stage.ConnectionState, errorException: BroadcastException?) {

        // An exception that comes with any state change goes through onError first, so the user
        // gets the toast whatever the new state is.
        if (errorException != null) onError(errorException)

        Log.d("IVSPlayerView","onConnectionStateChanged: $state")

        when (state) {

            // postValue lets joinState be set from whatever thread the SDK calls back on;
            // observers see false after the participants are removed.
            Stage.ConnectionState.DISCONNECTED -> {
                player.removeRemoteParticipants()
                player.leaveStage()
                player.joinState.postValue(false)
            }
            else -> {}
        }

        if (state == Stage.ConnectionState.DISCONNECTED) {
            launchInBackground {
                player.leaveStage()
            }
        }
    }

    override fun onParticipantJoined(stage: Stage, participantInfo: ParticipantInfo) {
        // Only the local participant's id is kept as participantToken; remote joins leave it
        // unchanged.
        if (participantInfo.isLocal) {
            player.participantToken = participantInfo.participantId
        }
        Log.d("IVSPlayerView", "onParticipantJoined: ${participantInfo.participantId}")
        // The subscribe type comes from the strategy at join time, and the three boolean arguments
        // all start false until publish and mute callbacks update them.
        val state = ParticipantState(
            player.strategy.shouldSubscribeToParticipant(stage, participantInfo),
            false,
            false,
            false,
            participantInfo
        )

        // A second join with the same id replaces the earlier state, losing its flags.
        player.participantStates[participantInfo.participantId] = state
    }

    override fun onParticipantLeft(stage: Stage, participantInfo: ParticipantInfo) {
        Log.d("IVSPlayerView", "onParticipantLeft: ${participantInfo.participantId}")
        // Only the state is dropped here; streams and views are taken out in onStreamsRemoved.
        player.participantStates.remove(participantInfo.participantId)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onParticipantPublishStateChanged(stage: Stage, participantInfo: ParticipantInfo, state: Stage.PublishState) {
        Log.d("IVSPlayerView","onParticipantPublishStateChanged: ${participantInfo.participantId} State - $state")

        // Runs only for ids stored by onParticipantJoined; for an unknown id the callback does
        // nothing but relabel views.
        player.participantStates[participantInfo.participantId]?.also {
            it.subscribeType = player.strategy.shouldSubscribeToParticipant(stage, participantInfo)
            it.published = state == Stage.PublishState.PUBLISHED
            it.participantInfo = participantInfo
        }

        // Set label for local and remote participants
        if (participantInfo.isLocal) {
            // The local participant's label goes on the view stored under the key "default", while
            // remote labels go on the view under their own id, if one exists.
            player.remoteViews["default"]?.setLabel("You (${participantInfo.participantId})")
        } else {
            player.remoteViews[participantInfo.participantId]?.setLabel(participantInfo.participantId)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onParticipantSubscribeStateChanged(stage: Stage, participantInfo: ParticipantInfo, state: Stage.SubscribeState) {
        Log.d("IVSPlayerView","onParticipantSubscribeStateChanged: ${participantInfo.participantId} State - $state")
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onStreamsAdded(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        // Every stream, local or remote, gets a StreamListener at the end of the loop, but only
        // remote streams are stored and turned into views.
        streams.forEach { stream ->
            Log.d("IVSPlayerView", "Participant Info received: ${participantInfo.userInfo}")
            Log.d("IVSPlayerView","onStreamsAdded: ${participantInfo.participantId} Local: ${participantInfo.isLocal}")
            if (!participantInfo.isLocal) {

                // The teacher id is overwritten on each such stream, so the last teacher
                // participant whose streams arrive wins.
                if (participantInfo.userInfo["role"] == "TEACHER") {
                    player.teacherParticipantId = participantInfo.participantId
                }

                // The state is read inside the task, so it reflects the map when the task runs
                // rather than when the callback fired.
                launchInBackground {
                    val playerId = participantInfo.participantId
                    val participantState = player.participantStates[participantInfo.participantId]

                    // An audio stream copies its mute flag, replaces any earlier audio stream for
                    // the id, and gets a stats callback tagged with the id and device id.
                    if (stream.streamType == StageStream.Type.AUDIO) {
                        val state = player.participantStates[playerId]
                        state?.audioMuted = stream.muted

                        // The casts rely on AUDIO streams being AudioStageStream and VIDEO streams
                        // being ImageStageStream.
                        val audioStream = stream as AudioStageStream
                        val deviceId = audioStream.device.descriptor.deviceId
                        player.audioStreams[playerId] = audioStream
                        audioStream.setStatsCallback(StageViewModel.AudioStatsCallback(playerId, deviceId))
                    }
                    if (stream.streamType == StageStream.Type.VIDEO) {
                        val state = player.participantStates[playerId]
                        state?.videoMuted = stream.muted

                        val videoStream = stream as ImageStageStream
                        player.imageStreams[playerId] = videoStream

                        val preview = videoStream.preview
                        // Both flags come from the stored state's participantInfo, not the
                        // callback argument; with no stored state both are false and the feed is
                        // handled as a camera.
                        val screenShare = participantState?.participantInfo?.userInfo?.get("isScreenshare") == "true"
                        val isWhiteboard = participantState?.participantInfo?.userInfo?.get("isWhiteBoard") == "true"

                        // Only camera feeds are tracked in participantIds; screen share and
                        // whiteboard feeds skip this bookkeeping.
                        if (!screenShare && !isWhiteboard) {
                            // A camera feed for an id that is already tracked moves the old remote
                            // and local views to removedViews before a new view is created.
                            if (player.participantIds.contains(playerId)) {
                                player.remoteViews.remove(playerId)?.let { player.removedViews.postValue(it)}
                                player.localViews.remove(playerId)?.let { player.removedViews.postValue(it)}
                            } else {
                                if(player.participantIds.contains(playerId))
                                    player.localViews.remove(playerId)?.let { player.removedViews.postValue(it)}
                                else
                                    player.participantIds.add(playerId)
                            }
                        }
                        // For example, userInfo isScreenshare "true" pins the participant and puts
                        // the view in overlayViews whatever its role.
                        if (screenShare || isWhiteboard) {
                            // Either flag is read from the state, so the state is present here.
                            player.pinnedParticipantId = participantState!!.participantInfo.participantId
                            val participantView = player.createParticipantView(playerId, participantState)
                            player.overlayViews[playerId] = participantView
                            player.viewUpdates.postValue(participantView)
                            // The view is posted to observers before the stream is attached, so
                            // observers may see it briefly without video.
                            participantView.setVideoStream(preview)
                        } else if  (participantState?.participantInfo?.userInfo?.get("role") != "TEACHER") {
                            player.localParticipantId = participantState?.participantInfo?.participantId
                            val participantView = player.createParticipantView(playerId, participantState)
                            player.localViews[playerId] = participantView
                            player.viewUpdates.postValue(participantView)
                            participantView.setVideoStream(preview)
                        }
                        else {
                            val participantView = player.createParticipantView(playerId, participantState)
                            player.remoteViews[playerId] = participantView
                            player.viewUpdates.postValue(participantView)
                            participantView.setVideoStream(preview)
                        }

                        // The first video view added marks the player as joined; later ones find
                        // isJoined true and post nothing.
                        if(!player.isJoined()){
                            player.joinState.postValue(true)
                        }

                        Log.d("IVSPlayerView", "Participant $playerId camera feed is added")
                    }
                }
            }

            stream.setListener(StageViewModel.StreamListener(participantInfo.participantId, stream.streamType))
        }
        // Runs right away on the callback thread, so it may see state before the background tasks
        // above have stored streams and views.
        player.updateParticipantState(participantInfo.participantId)
    }

    override fun onStreamsRemoved(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        Log.d("IVSPlayerView","onStreamsRemoved: ${participantInfo.participantId} Streams added - ${streams.size}")
        streams.forEach { stream ->
            if (!participantInfo.isLocal) {

                launchInBackground {
                    val id = participantInfo.participantId

                    // The overlay view is removed only for the pinned id, which is then cleared so
                    // the next screen share or whiteboard can pin itself.
                    if (id == player.pinnedParticipantId) {
                        player.overlayViews.remove(id)?.also {
                            Log.d("IVSPlayerView", "Participant $id camera feed is removed")

                            player.pinnedParticipantId = ""
                            player.removedViews.postValue(it)
                        }
                    }
                    // This runs once per removed stream; after the first pass the maps no longer
                    // hold the id, so later passes post nothing.
                    player.participantIds.remove(id)
                    player.remoteViews.remove(id)?.also {
                        Log.d("IVSPlayerView", "Participant $id camera feed is removed")
                        player.removedViews.postValue(it)
                    }
                    player.localViews.remove(id)?.also {
                        Log.d("IVSPlayerView", "Participant $id camera feed is removed")
                        player.removedViews.postValue(it)
                    }
                }
            }
        }
        // Like the call in onStreamsAdded, this may run before the removal tasks finish.
        player.updateParticipantState(participantInfo.participantId)
    }

    override fun onStreamsMutedChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: MutableList<StageStream>
    ) {
        Log.d("IVSPlayerView","onStreamMutedChanged: ${participantInfo.participantId} Streams added - ${streams.size}")
        streams.forEach { stream ->

            val state = player.participantStates[participantInfo.participantId]

            // Streams of participants without a stored state are ignored entirely, including their
            // views.
            state?.let {

            if (stream.streamType == StageStream.Type.AUDIO) {
                it.audioMuted = stream.muted

                // Apply audio mute change to associated preview view as well
                val participantId = participantInfo.participantId
                // Audio mute reaches both remote and local views; remoteAudioMuted is posted only
                // when this participant isn't the pinned one.
                player.remoteViews[participantId]?.apply {
                    player.participantStates[participantId]?.let {
                        this.setAudioMuted(it.audioMuted)
                        if(player.pinnedParticipantId != participantId) {
                            player.remoteAudioMuted.postValue(it.audioMuted)
                        }
                    }
                }
                player.localViews[participantInfo.participantId]?.apply {
                    player.participantStates[participantInfo.participantId]?.let {
                        this.setAudioMuted(it.audioMuted)
                    }
                }
            }

            if (stream.streamType == StageStream.Type.VIDEO) {
                it.videoMuted = stream.muted

                val participantId = participantInfo.participantId
                player.remoteViews[participantId]?.apply {
                    player.participantStates[participantId]?.let {
                        this.setVideoMuted(it.videoMuted)

                        if(player.pinnedParticipantId == participantId) {
                        }
                        // remoteVideoMuted is posted for any participant with a remote view,
                        // pinned or not.
                        player.remoteVideoMuted.postValue(it.videoMuted)
                    }
                }
                player.localViews[participantInfo.participantId]?.apply {
                    player.participantStates[participantInfo.participantId]?.let {
                        this.setVideoMuted(it.videoMuted)
                        // localVideoMuted tracks participants in localViews, which hold remote
                        // non-teacher camera feeds.
                        player.localVideoMuted.postValue(it.videoMuted)
                    }
                }
            }
        }}
    }

    /**
     * Analytics events from the SDK are only logged, not forwarded to EventReporter.
     */
    override fun onAnalyticsEvent(name: String, properties: String) {
        Log.d("IVSPlayerView","onAnalyticsEvent: $name - $properties")
    }
}

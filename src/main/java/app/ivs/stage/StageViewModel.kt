/*
 * Holds one stage session: the Stage object, the local camera and microphone streams, and
 * per-participant states and views keyed by participant id, with "default" standing for the local
 * user. createStage builds the Stage with StageStrategy and the renderer, then joinStage joins it.
 * attachCamera and attachMicrophone set the streams and call refreshStrategy so the stage asks the
 * strategy again. Mute changes and added or removed views reach the UI through LiveData fields.
 * leaveStage and releaseStage both end in removeRemoteParticipants, and refreshToken wraps the
 * repository's token fetch in a flow.
 */
package app.ivs.stage

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynerix.ivs.stages.ParticipantView
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.ImageLocalStageStream
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.chat.model.ChatUserState
import chat.repository.ChatRepository
import app.ivs.participant.ParticipantState
import app.ivs.model.ParticipantRole

class StageViewModel(
    context: Application,
    val repository: ChatRepository
) : ViewModel() {

    var isAutoPublish = false
    var isScreenShared = false
    var isCameraEnabled = false
    var isMicEnabled = false
    var isWhiteboardShared = false
    var isRecording = false
    var isMuteAllPending = false

    /**
     * Keyed by the "userId" entry of a participant's userInfo; true leaves the local video unmuted
     * in createParticipantView, while false or a missing key mutes it.
     */
    var userEnabledMap: Map<String, Boolean>? = null

    val appContext: Context = context

    /**
     * Does nothing for an id without both a view and a stored state; the remote and local branches
     * apply separately.
     */
    fun updateParticipantState(participantId: String) {
        remoteViews[participantId]?.let { participantView ->
            participantStates[participantId]?.let {
                participantView.setAudioMuted(it.audioMuted)
                participantView.setVideoMuted(it.videoMuted)

                // Remote audio mute is posted only for a participant other than the pinned one,
                // but video mute is posted for every remote participant with a state.
                if (pinnedParticipantId != participantId) remoteAudioMuted.postValue(it.audioMuted)
                if (pinnedParticipantId == participantId) Unit
                remoteVideoMuted.postValue(it.videoMuted)
            } // remote updated
        }
        // For the local view, only the video mute flag is posted.
        localViews[participantId]?.let { participantView ->
            participantStates[participantId]?.let {
                participantView.setAudioMuted(it.audioMuted)
                participantView.setVideoMuted(it.videoMuted)
                localVideoMuted.postValue(it.videoMuted)
            } // local updated
        }
    }

    var stage: Stage? = null
    var stageId : String? = null

    var cameraStream: ImageLocalStageStream? = null
    var microphoneStream: AudioLocalStageStream? = null

    /**
     * Built during construction, so appContext must be declared above it, because property
     * initializers run in source order.
     */
    val deviceDiscovery = DeviceDiscovery(appContext)

    val participantIds: ArrayList<String> = arrayListOf()
    /**
     * Returned as-is by StageStrategy.shouldPublishFromParticipant.
     */
    val publishEnabled = true // media publishing enabled

    val audioStreams: HashMap<String, AudioStageStream> = hashMapOf()
    val imageStreams: HashMap<String, ImageStageStream> = hashMapOf()
    val participantStates: HashMap<String, ParticipantState> = hashMapOf()
    val remoteViews: HashMap<String, ParticipantView> = hashMapOf()
    val localViews: HashMap<String, ParticipantView> = hashMapOf()
    val overlayViews: HashMap<String, ParticipantView> = hashMapOf()

    val viewUpdates: MutableLiveData<ParticipantView> = MutableLiveData<ParticipantView>()
    val removedViews: MutableLiveData<ParticipantView> = MutableLiveData<ParticipantView>()
    /**
     * The methods here set these with setValue, so they must run on the main thread.
     */
    val addedViews: MutableLiveData<ParticipantView> = MutableLiveData<ParticipantView>()
    val audioMutedState = MutableLiveData<Boolean>()
    val isLeaving = MutableLiveData<Boolean>()
    val joinState = MutableLiveData<Boolean>()
    val remoteAudioMuted = MutableLiveData<Boolean>()
    val remoteVideoMuted = MutableLiveData<Boolean>()
    val localVideoMuted = MutableLiveData<Boolean>()

    var stageArn = ""
    var stageToken = ""
    var participantToken = ""
    var userRole = ""
    var userId = ""
    var pinnedParticipantId = ""
    var localParticipantId: String? = ""
    var teacherParticipantId: String? = null
    var localUserName = ""
    var userAvatar = ""
    var liveLatency = ""

    /** Set while the fragment is destroyed, so a token answer arriving then joins nothing. */
    var isDestroying = false
    var videoMutedDefault: Boolean = true

    var participantRole: ParticipantRole = ParticipantRole.SUBSCRIBER

    @JvmField val stageState = MutableLiveData<ChatUserState>()
    // Set by the player activity: removal from the stage, a pause while the user is in the
    // gallery, and the participant currently speaking.
    var isRemoved = false
    var isPaused = false
    val activeSpeaker = MutableLiveData<ChatUserState?>()

    fun isJoined(): Boolean {
        // A joinState that has never been set counts as not joined.
        return joinState.value == true
    }

    fun createParticipantView(
        participantId: String,
        participantState: ParticipantState?
    ): ParticipantView {
        // Mutes and name are taken from participantStates by id, not from the participantState
        // argument; with no stored entry the view is returned unconfigured.
        val participantView = ParticipantView(appContext, participantState)

        Log.d("IVSPlayerView", "Participant " + participantId + " preview is created")
        participantStates[participantId]?.let {
            // Handle mutes
            participantView.setAudioMuted(it.audioMuted)
            // Video stays muted unless the user is enabled in the map; no map means unmuted
            videoMutedDefault = userEnabledMap?.let { map ->
                !map.getOrDefault(participantState?.participantInfo?.userInfo?.get("userId"), false)
            } ?: false
            // Only the local participant uses videoMutedDefault. Example: map {"u1": true} and
            // userId "u1" gives false (shown); userId "u2" gives true; with a null map, false. The
            // field is overwritten on every call.
            participantView.setVideoMuted(if(localParticipantId == participantId) videoMutedDefault else it.videoMuted)


            val userName = participantState?.participantInfo?.userInfo?.get("username")
            participantView.setName(userName)
            if (pinnedParticipantId != participantId) remoteAudioMuted.postValue(it.audioMuted)
            if (pinnedParticipantId == participantState?.participantInfo?.participantId) Unit
            remoteVideoMuted.postValue(it.videoMuted)
        }
        return participantView
    }

    /**
     * Created on first use, which is the first createStage.
     */
    val stageRenderer by lazy { StageRendererListener(this) }
    val strategy = StageStrategy(this)

    var cameraPosition: Device.Descriptor.Position = Device.Descriptor.Position.FRONT

    val frontCameraIndex: Int
        get() {
            // Gives the position of the first front camera in listLocalDevices, found by matching
            // deviceId; returns 0 when there is none. For example, [microphone, back camera, front
            // camera] gives 2. The two listLocalDevices calls must return the same order.
            return deviceDiscovery.listLocalDevices().find {
                it.descriptor.type == Device.Descriptor.DeviceType.CAMERA &&
                        it.descriptor.position == Device.Descriptor.Position.FRONT
            }?.let { frontCamera ->
                deviceDiscovery.listLocalDevices().map {
                    it.descriptor.deviceId
                }.indexOf(frontCamera.descriptor.deviceId)
            } ?: 0
        }

    /** A new Stage for the token, rendered through stageRenderer, then onCreated. */
    fun createStage(token: String, onCreated: () -> Unit) {
        // The renderer is attached before any joinStage call, so it receives the events that the
        // join produces.
        stage = Stage(appContext, token, strategy).also { it.addRenderer(stageRenderer) }
        stageId = token
        onCreated()
    }

    fun joinStage() {
        try {
            // Does nothing until createStage has run; a BroadcastException is only logged, so
            // callers get no failure signal.
            stage?.let {
                it.join()
                Log.d("IVSPlayerView", "Stage join")
            }
        } catch (exception: BroadcastException) {
            Log.e("IVSPlayerView", "Exception while joining stage $exception")
        }
    }

    fun leaveStage() {
        // Posted so it can be called off the main thread, but removeRemoteParticipants below sets
        // isLeaving with setValue.
        isLeaving.postValue(true)
        remoteViews["default"]?.setLabel("")
        // Calls leave only when joinState is true; remote views are cleared either way.
        if (isJoined()) {
            stage?.leave()
            Log.d("IVSPlayerView", "Stage leave")
        }
        removeRemoteParticipants()
    }


    fun addLocalPreview(preview: ImagePreviewView) {
        // The local preview always uses the id "default", added to participantIds once.
        val participantId = "default"
        if (!participantIds.contains(participantId)) participantIds.add(participantId)
        // Passing null means no name comes from state, so it is set from localUserName afterwards.
        val participantView = createParticipantView(participantId, null)

        localViews[participantId] = participantView
        participantView.setName(localUserName)
        addedViews.value = participantView
        participantView.setVideoStream(preview)
        Log.d("IVSPlayerView", "Local camera feed is added")
    }



    /**
     * Each mute and unmute method changes the stream, updates the "default" local view and then
     * refreshes the strategy; a method does nothing to a null stream, view or stage.
     */
    fun muteLocalVideo() {
        // Stop the camera stream from sending data
        Log.d("IVSPlayerView", "Local image stream is muted")

        // Stop sending the camera stream
        cameraStream?.setMuted(true)

        // Hide the video preview in the ParticipantView
        localViews["default"]?.setVideoMuted(true)

        // Notify strategy about the change
        stage?.refreshStrategy()
    }

    fun muteLocalAudio() {
        Log.d("IVSPlayerView", "Local microphone stream is muted")

        // Stop sending the microphone stream
        microphoneStream?.setMuted(true)

        // Update the ParticipantView to reflect audio mute state
        localViews["default"]?.setAudioMuted(true)

        // Notify strategy about the change
        stage?.refreshStrategy()
    }

    fun unmuteLocalVideo() {
        Log.d("IVSPlayerView", "Local image stream is unmuted")

        cameraStream?.setMuted(false)

        localViews["default"]?.setVideoMuted(false)

        stage?.refreshStrategy()

    }
    fun unmuteLocalAudio() {
        Log.d("IVSPlayerView", "Local microphone stream is unmuted")
        microphoneStream?.setMuted(false)
        localViews["default"]?.setAudioMuted(false)
        stage?.refreshStrategy()
    }

    fun removeRemoteParticipants() {
        isLeaving.value = true
        // The "default" entry survives in participantIds and remoteViews, with its label cleared.
        participantIds.removeAll { it != "default" }
        val defaultParticipant = remoteViews["default"]
        defaultParticipant?.setLabel("")

        // Filtering copies the keys first, so removing from remoteViews inside forEach does not
        // break the iteration.
        remoteViews.keys.filter { it != "default" }.forEach { participantId ->
            remoteViews[participantId]?.let {
                removedViews.value = it
            }
            remoteViews.remove(participantId)
        }
        // Clears every state, the local one included, so later createParticipantView calls apply
        // nothing until states are stored again.
        participantStates.clear()

    }

    fun releaseStage() {
        // After release the stage is null, so createStage is needed before joining again.
        stage?.release()
        stage = null
        removeRemoteParticipants()
    }

    class AudioStatsCallback(val id: String, val deviceId: String) : AudioDevice.StatsCallback {
        override fun onStatsUpdated(peak: Float, rms: Float) {
            Log.i("IVSPlayerView", "Audio stats for $id with device $deviceId: peak=$peak, rms=$rms")
        }
    }

    class StreamListener(val id: String, val streamType: StageStream.Type) : StageStream.Listener {
        override fun onRTCStats(stats: MutableMap<String, MutableMap<String, String>>?) {
            Log.i("IVSPlayerView", "onRTCStats: Id - $id Type - $streamType stats - $stats")
        }
        override fun onMutedChanged(muted: Boolean) {
            Log.i("IVSPlayerView", "onMutedChanged: Id - $id Type - $streamType muted - $muted")
        }
    }

    // region Helper methods
    fun attachCamera() {
        try {
            // Uses the device at frontCameraIndex, which is index 0 when there is no front camera.
            val frontCamera =  deviceDiscovery.listLocalDevices()[frontCameraIndex]
            val stream = ImageLocalStageStream(frontCamera, null)
            // The camera starts muted, so nothing is sent until unmuteLocalVideo.
            stream.setMuted(true)
            cameraStream = stream
            Log.d("IVSPlayerView", "Camera device ${frontCamera.descriptor.deviceId} attached")

            // The stage is asked again now that StageStrategy can include the camera stream.
            stage?.refreshStrategy()
            cameraStream?.let { cameraStream ->
                cameraStream.preview?.let { addLocalPreview(it) }
            }
        } catch (exception: BroadcastException) {
            Log.e("IVSPlayerView", "Image stream attach exception: $exception")
        }
    }
    fun attachMicrophone() {
        // If no microphone is listed, microphoneStream stays as it was and the strategy is not
        // refreshed.
        deviceDiscovery.listLocalDevices().find {
            it.descriptor.type == Device.Descriptor.DeviceType.MICROPHONE
        }?.let {
            val stream = AudioLocalStageStream(it)
            // Stats are logged under "default", the local participant id.
            stream.setStatsCallback(AudioStatsCallback("default", it.descriptor.deviceId))
            Log.d("IVSPlayerView", "Microphone device ${it.descriptor.deviceId} attached")
            microphoneStream = stream
            stage?.refreshStrategy()
        }
    }

    // endregion Helper methods


    fun refreshToken(
        stageArn: String,
        participantId: String,
        userName: String,
        role: String,
        token: String,
        useVideo: Boolean
    ) = flow {
        // Emits a single fetch result; any exception ends the flow without emitting.
        emit(
            repository.fetchParticipantToken(
                stageArn,
                participantId,
                userName,
                role,
                token,
                useVideo
            )
        )
    }.catch { }

}

/*
 * Decides subscription and publishing for the stage from the state held in StageViewModel. A
 * subscribe type already stored in the participant's state is returned first; without one, the
 * participant gets audio and video. Publishing follows viewModel.publishEnabled, and the streams
 * offered are whichever camera and microphone streams the view model holds when asked.
 */
package app.ivs.stage

import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage

class StageStrategy(val viewModel: StageViewModel) : Stage.Strategy {
    override fun shouldSubscribeToParticipant(
        stage: Stage,
        participantInfo: ParticipantInfo
    ): Stage.SubscribeType {
        // Subscribe to both audio and video for media
        viewModel.participantStates[participantInfo.participantId]?.subscribeType?.let { return it }
        var isTeacher = participantInfo.userInfo?.get("role") == "TEACHER"
        var isScreenshare = participantInfo.userInfo?.get("isScreenshare") == "true"
        var isWhiteBoard = participantInfo.userInfo?.get("isWhiteBoard") == "true"
        val shouldSubscribe = isTeacher || isScreenshare || isWhiteBoard
        return Stage.SubscribeType.AUDIO_VIDEO

    }

    override fun shouldPublishFromParticipant(
        stage: Stage,
        participantInfo: ParticipantInfo
    ) = viewModel.publishEnabled

    override fun stageStreamsToPublishForParticipant(
        stage: Stage,
        participantInfo: ParticipantInfo
    ): MutableList<LocalStageStream> {
        val shouldPublish = participantInfo.isLocal
        val streams: MutableList<LocalStageStream> = mutableListOf<LocalStageStream>()
        // Null streams are skipped, so the list is empty until attachCamera or attachMicrophone
        // has set a stream, and it may hold only one of the two.
        viewModel.cameraStream?.let(streams::add)
        viewModel.microphoneStream?.let(streams::add)
        return streams
    }
}

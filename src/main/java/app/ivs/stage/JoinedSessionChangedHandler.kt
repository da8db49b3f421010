/*
 * Reacts to the stage session being joined or left. If the session is left while recording, with
 * the camera on and no mute-all pending, it asks the fragment to change role. On joining, it marks
 * the activity's view model as on stage and announces this participant to chat. It then settles
 * the role, sets up the audio toggle, stamps the token time and logs an analytics event. Either
 * way it then clears the binding state and, when the camera is off, switches the flipper's page.
 */
package app.ivs.stage

import android.view.View
import app.chat.handlers.ChatFragment
import app.chat.ui.EventReporter
import app.chat.ui.AnalyticsConstants
import app.chat.ui.setVisible
import app.ivs.model.ParticipantRole
import app.resources.ViewIds
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.cynerix.ivs.player.ui.IVSPlayerActivity

internal class JoinedSessionChangedHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(joinedSession: Boolean) {
        if (fragment.viewModel.isRecording && !joinedSession) {
            if (fragment.viewModel.isCameraEnabled && !fragment.viewModel.isMuteAllPending) {
                // Passes true only when the audio toggle is currently GONE, not merely INVISIBLE.
                fragment.changeRole(fragment.binding.audioToggle.visibility == View.GONE)
            }
        }
        if (joinedSession) {
            (fragment.requireActivity() as? IVSPlayerActivity)?.viewModel?.isOnStage = true

            (fragment.requireActivity() as? IVSPlayerActivity)?.run {
                // participantToken holds the local participant's id (set when it joins the stage),
                // not the stage's access token; the chat announcement sends it as the participant id.
                val participantId = fragment.viewModel.participantToken

                // Announces this participant's details to the chat
                (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? ChatFragment)?.chatViewModel?.run {
                    val request = ChatMessageRequest(
                        id = userId,
                        content = "SUBSCRIBER_DETAILS",
                        attributes = MessageAttributes(
                            messageType = "SUBSCRIBER_DETAILS",
                            random_id = latencyText,
                            username = displayName,
                            avatar = avatar,
                            sstScheduledId = AnalyticsConstants.classMetaData.classId,
                            sstTopicName = AnalyticsConstants.classMetaData.topic,
                            sstUserId = userId,
                            sstUserName = displayName,
                            ssId = participantId,
                            ssUserId = userId
                        )
                    )
                    repository.sendChatMessage(request)
                }
            }

            // Set on every join, so a later leave event can reach the role-change branch above.
            fragment.viewModel.isRecording = true
            // A pending SUBSCRIBER_TO_PUBLISHER settles to PUBLISHER, while every other role,
            // including PUBLISHER itself, becomes SUBSCRIBER.
            fragment.viewModel.participantRole = if (fragment.viewModel.participantRole == ParticipantRole.SUBSCRIBER_TO_PUBLISHER) {
                ParticipantRole.PUBLISHER
            } else {
                ParticipantRole.SUBSCRIBER
            }
            fragment.binding.run {
                audioToggle.setVisible(fragment.viewModel.participantRole == ParticipantRole.PUBLISHER)
                // The toggle is shown only to publishers, and its checked state is the inverse:
                // publishers start unchecked and subscribers checked.
                audioToggle.isChecked = fragment.viewModel.participantRole != ParticipantRole.PUBLISHER
            }
            fragment.lastTokenTime = System.currentTimeMillis()
            (fragment.requireActivity().application as EventReporter).logEvent(
                "on_stage_started",
                AnalyticsConstants.classMetaData,
                null
            )
        }
        fragment.binding.clearState()
        if (!fragment.viewModel.isCameraEnabled) {
            // With the camera off, child 1 is shown while joined and child 0 after leaving; with
            // the camera on, the flipper is left as it is.
            fragment.binding.flipper.displayedChild =
                if (joinedSession) 1 else 0
        }
    }
}

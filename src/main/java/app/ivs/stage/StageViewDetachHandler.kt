/*
 * Undoes attach-handler work when a participant view is detached, finding which of
 * screenSharePlayer, userPlayer and previewPlayer holds it. For a screen-share view, the outcome
 * depends on isCameraEnabled, the participant role and isMicEnabled. It either switches to the
 * video-off page, or, with the camera disabled, tells IVSPlayerActivity the stage user left and
 * removes the view. An overlay view reports screenSharedOff unless a whiteboard share is flagged
 * with the camera on. A preview view turns the video toggle off.
 */
package app.ivs.stage

import android.util.Log
import android.view.View
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.cynerix.ivs.stages.ParticipantView
import app.chat.ui.setVisible
import app.ivs.model.ParticipantRole

class StageViewDetachHandler(private val fragment: StageFragment) : (ParticipantView) -> Unit {

    override fun invoke(participantView: ParticipantView) {
        val viewModel = fragment.viewModel
        participantView.apply {
            if (!viewModel.isCameraEnabled) {
                fragment.binding.userPlayer.setVisible(viewModel.pinnedParticipantId.isNullOrEmpty().not())
            }
            fragment.binding.apply {
                screenSharePlayer.apply {
                    // indexOfChild returns -1 for a view that is not a child, so only the
                    // container holding the view is changed.
                    if (indexOfChild(participantView) != -1) {
                        if (viewModel.isCameraEnabled) {
                            // A subscriber or publisher with isMicEnabled false, as the attach
                            // handler leaves it, gets the video-off page; any other case just
                            // resets the flag and hides the video-off view.
                            if ((viewModel.participantRole == ParticipantRole.SUBSCRIBER || viewModel.participantRole == ParticipantRole.PUBLISHER) && !viewModel.isMicEnabled) {
                                videoToggle.isChecked = false
                                previewPlayer.setVisible(false)
                                switchCameraIcon.setVisible(false)
                                viewModel.muteLocalVideo()
                                fragment.animateLayout(true)
                                videoOffBinding.root.visibility = View.VISIBLE
                                flipper.displayedChild = 3
                            } else {
                                viewModel.isMicEnabled = false
                                videoOffBinding.root.visibility = View.GONE
                            }
                        } else {
                            (fragment.requireActivity() as IVSPlayerActivity).onStageUserChanged(
                                viewModel.stageToken,
                                false,
                                false
                            )
                            (fragment.requireActivity() as IVSPlayerActivity).updateStageParticipant(
                                null
                            )
                            // With the camera disabled, the activity is told the participant left
                            // and given a null participant before the view at index 0 is removed.
                            removeViewAt(0)
                            invalidate()
                        }
                    }
                }

                userPlayer.apply {
                    if (indexOfChild(participantView) != -1) {
                        userLayout.setVisible(false)
                        // With the camera on and a whiteboard share flagged, only the flag is
                        // cleared and the overlay view stays attached.
                        if (viewModel.isCameraEnabled && viewModel.isWhiteboardShared) {
                            viewModel.isWhiteboardShared = false
                        } else {
                            Log.d("IVSPlayerView", "Meta data received: screenSharedOff")
                            (fragment.requireActivity() as IVSPlayerActivity).updateStreamingMetaData(
                                "screenSharedOff"
                            )
                            // A null remoteVideoMuted value counts as not muted and hides the
                            // video-off view.
                            videoOffBinding.root.setVisible(viewModel.remoteVideoMuted.value ?: false)
                            removeViewAt(0)
                            fragment.animateLayout(true)
                            invalidate()
                        }

                    }
                }


                previewPlayer.apply {
                    if (indexOfChild(participantView) != -1) {
                        switchCameraIcon.setVisible(false)
                        visibility = View.GONE
                        userPreviewLayout.setVisible(false)
                        // Setting isChecked notifies any change listener on videoToggle when the
                        // state actually changes.
                        videoToggle.isChecked = false
                        fragment.syncPreviewState()
                        removeViewAt(0)
                        invalidate()
                    }
                }
            }
        }
    }
}

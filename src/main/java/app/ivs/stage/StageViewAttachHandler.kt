/*
 * Moves an attached participant view into the container that matches the view model map holding
 * it: remote views go to screenSharePlayer, local views go to previewPlayer, and overlay views go
 * to userPlayer. Each placement replaces the child at index 0 and turns off the container's
 * controls. An overlay view also reports screenSharedOn to the hosting IVSPlayerActivity and
 * re-animates the layout.
 */
package app.ivs.stage

import android.util.Log
import android.view.View
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.cynerix.ivs.stages.ParticipantView
import app.chat.ui.setVisible

class StageViewAttachHandler(private val fragment: StageFragment) : (ParticipantView) -> Unit {
    override fun invoke(participantView: ParticipantView) {
        val viewModel = fragment.viewModel

        participantView.apply {
            // With the camera off, userPlayer is shown only while a participant is pinned, so a
            // null or empty pinnedParticipantId hides it.
            if (!viewModel.isCameraEnabled) {
                fragment.binding.userPlayer.setVisible(viewModel.pinnedParticipantId.isNullOrEmpty().not())
            }
            if (viewModel.remoteViews.containsValue(this)) {
                fragment.binding.apply {
                    screenSharePlayer.apply {
                        if (viewModel.isCameraEnabled)
                            flipper.displayedChild = 1
                        // Cleared on every remote attach; the detach handler reads this flag to
                        // choose between the video-off page and a plain reset.
                        viewModel.isMicEnabled = false
                        setControlsEnabled(false)
                        // The container may be empty, so the child at index 0 is removed only
                        // when one exists.
                        if (childCount > 0) removeViewAt(0)
                        addView(participantView, 0)
                        invalidate()
                    }
                }
            }
            if (viewModel.localViews.containsValue(this)) {

                fragment.binding.apply {
                    previewPlayer.apply {
                        visibility = View.VISIBLE
                        userPreviewLayout.setVisible(true)
                        setControlsEnabled(false)
                        if (childCount > 0) removeViewAt(0)
                        addView(participantView, 0)
                        invalidate()
                    }
                }
            }

            // The three map checks are separate ifs, so each check is made for every attached
            // view.
            if (viewModel.overlayViews.containsValue(this)) {
                fragment.binding.apply {
                    userPlayer.apply {
                        userLayout.visibility = View.VISIBLE
                        Log.d("IVSPlayerView", "Meta data received: screenSharedOn")
                        (fragment.requireActivity() as IVSPlayerActivity).updateStreamingMetaData("screenSharedOn")
                        // Cleared here because the detach handler keeps the overlay in place only
                        // while this flag is true with the camera enabled.
                        viewModel.isWhiteboardShared = false
                        setControlsEnabled(false)
                        removeViewAt(0)
                        addView(participantView, 0)
                        fragment.animateLayout(false)
                        invalidate()
                    }
                }
            }
        }
    }

}

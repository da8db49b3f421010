/*
 * Applies a pair of user id and enabled flag to the stage screen. It looks up the StageFragment in
 * the IVS player's stage container and does nothing if the activity or the found fragment is of
 * another type. The video button shows only when the flag is true and the id equals the local
 * user's id; a false flag also shuts down local video.
 */
package app.chat.handlers

import android.view.View
import app.chat.ui.setVisible
import app.resources.ViewIds
import app.ivs.stage.StageFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import app.ivs.model.ParticipantRole

class VideoToggleUpdater(val fragment: ChatFragment) {
    suspend fun update(
        it: Pair<String, Boolean>
    ) {
        val state = it
        (fragment.requireActivity() as? IVSPlayerActivity)
            ?.supportFragmentManager
            ?.findFragmentById(ViewIds.ivsStagesFragmentContainer)
            .let { found ->
                (found as? StageFragment)?.let { stageFragment ->
                    stageFragment.binding.btnVideo.setVisible(
                        state.second && state.first == stageFragment.viewModel.localUserId
                    )
                    // Only a false flag resets state, so a true flag for another user hides the
                    // button but leaves a running preview and publishing as they are.
                    if (!state.second) {
                        stageFragment.binding.btnVideo.isChecked = false
                        stageFragment.binding.previewPlayer.visibility = View.GONE
                        stageFragment.binding.btnSwitchCamera.setVisible(false)
                        stageFragment.syncPreviewState()
                        // Publishing stops only for the PUBLISHER role, after the button, preview
                        // and camera switch are reset and the preview state is resynced.
                        if (stageFragment.viewModel.role == ParticipantRole.PUBLISHER) {
                            stageFragment.viewModel.stopPublishing()
                        }
                    }
                }
            }
    }
}

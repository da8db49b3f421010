/*
 * Restyles the raise-hand button for each boolean from pendingStateFlow, and both values hide the
 * progress bar. True shows the lower-hand label on the primary-colored retry drawable. False
 * restores the white raise-hand style that ParticipantListCollector also applies. Only on false
 * does it call onStageUserChanged with this user's id and two false flags, then re-send
 * currentMessage as the stage participant.
 */
package app.chat.handlers

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import app.chat.ui.setVisible
import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.StringIds
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class PendingStateCollector(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // binding!! throws if an emission arrives after the view binding has been cleared.
        fragment.viewModel.pendingStateFlow.collect { isPending ->
            val btn = fragment.binding!!.handRaiseListBinding
            if (isPending) {
                btn.progressBar.setVisible(false)
                btn.raiseHandButton.setTextColor(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            btn.raiseHandButton.resources, ColorIds.colorPrimary_ivs, null
                        )
                    )
                )
                btn.raiseHandButton.background = ResourcesCompat.getDrawable(
                    btn.raiseHandButton.resources, DrawableResources.rounded_corner_retry_bg, null
                )
                btn.raiseHandButton.text = fragment.getString(StringIds.lower_hand)
            } else {
                btn.progressBar.setVisible(false)
                btn.raiseHandButton.setTextColor(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            btn.raiseHandButton.resources, ColorIds.white, null
                        )
                    )
                )
                btn.raiseHandButton.background = ResourcesCompat.getDrawable(
                    btn.raiseHandButton.resources, DrawableResources.rounded_corner_retry_background, null
                )
                btn.raiseHandButton.text = fragment.getString(StringIds.raise_hand)
                // Both activity calls are skipped when the host is not an IVSPlayerActivity;
                // currentMessage is whatever ParticipantListCollector last chose.
                if (fragment.requireActivity() is IVSPlayerActivity) {
                    (fragment.requireActivity() as IVSPlayerActivity).onStageUserChanged(
                        fragment.viewModel.getUserId2(), false,
                        false
                    )
                }
                (fragment.requireActivity() as? IVSPlayerActivity)?.updateStageParticipant(
                    fragment.viewModel.currentMessage
                )
            }
        }
    }
}

/*
 * Handles each pair from bookmarkStateFlow, whose first is a user id and whose second is a flag.
 * It rebuilds the participant list from messageLiveData, updates each participant's isActive and
 * picks currentMessage. When the flag is set for another user, it resets the raise-hand button. It
 * then tells the host IVSPlayerActivity and publishes the sorted list back to messageLiveData,
 * which HandRaiseObserver renders.
 */
package app.chat.handlers

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import app.chat.models.ChatUserState
import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.StringIds
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class ParticipantListCollector(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bookmarkStateFlow.collect { stageState ->
            val newList: ArrayList<ChatUserState> = arrayListOf()
            var presentParticipantMessage: ChatUserState? = null
            // Copies references only, so the isActive changes below mutate the same objects the
            // LiveData still holds; a null value leaves the list empty.
            fragment.viewModel.messageLiveData.value?.let { existing ->
                newList.addAll(existing)
            }
            for (participant in newList) {
                // With the flag set, every active participant other than first is deactivated, and
                // the last one seen is the one remembered.
                if (stageState.second && stageState.first != participant.userId && participant.isActive) {
                    participant.isActive = false
                    // Only a participant who was active (leaving the stage) is kept, and only that
                    // one is removed from the list later.
                    presentParticipantMessage = participant
                }
                // With the flag clear, exactly the participants whose userId equals first become
                // active, e.g. ("u2", false) over [u1 active, u2] gives u1 off and u2 on.
                if (!stageState.second) {
                    participant.isActive = participant.userId == stageState.first
                }
            }
            with(fragment.viewModel) {
                // Runs only when the flag is set for a user other than this one; the button is
                // restyled only while enabled, but the timer is cancelled either way.
                if (stageState.second && stageState.first != getUserId2()) {
                    isHandRaised = false
                    val btn = fragment.binding!!.handRaiseListBinding.raiseHandButton
                    if (btn.isEnabled) {
                        btn.setTextColor(
                            ColorStateList.valueOf(
                                ResourcesCompat.getColor(btn.resources, ColorIds.white, null)
                            )
                        )
                        btn.background = ResourcesCompat.getDrawable(
                            btn.resources, DrawableResources.rounded_corner_retry_background, null
                        )
                        btn.text = fragment.getString(StringIds.raise_hand)
                    }
                    latencyTimer.cancel()
                }
                val temp: ArrayList<ChatUserState> = arrayListOf()
                // active participants sort first
                temp.addAll(newList.sortedWith(compareBy { !it.isActive }))
                presentParticipantMessage?.let { temp.remove(it) }
                if (temp.size > 0) {
                    // Example: ("u2", true) over [u1 active, u2] removes u1, leaving [u2]
                    // inactive, so currentMessage is null.
                    currentMessage = if (temp[0].isActive && !temp[0].isHidden) temp[0] else null
                } else {
                    currentMessage = null
                }
                // True only when this user is first and the flag is clear.
                isCameraOn = (getUserId2() == stageState.first) && !stageState.second
                (fragment.requireActivity() as? IVSPlayerActivity)?.updateStageUserState(
                    stageState.first, stageState.second
                )
                // This user's own entry is not highlighted here; a null currentMessage skips it.
                if (currentMessage?.userId != getUserId2()) currentMessage?.isHighlighted = true
                (fragment.requireActivity() as? IVSPlayerActivity)?.updateStageParticipant(
                    currentMessage
                )
                messageLiveData.value = temp
            }
        }
    }
}

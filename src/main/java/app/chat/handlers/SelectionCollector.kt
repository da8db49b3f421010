/*
 * Reacts to each (id, isSelected) selection event by recomputing the selection flags on the chat
 * user list. It resets the retry button when the current user's own selection ends or repeats,
 * then picks a selected user, notifies the player activity about stage changes and publishes a
 * newly sorted list to userStates.
 */
package app.chat.handlers

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.collectLatest
import app.chat.model.ChatUserState
import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.StringIds

/**
 * Collects the view model's selection flow and rebuilds the full [ChatUserState] list
 * on every selection event.
 */
internal class SelectionCollector(private val fragment: ChatFragment) {

    suspend fun collect() {
        // collectLatest cancels an unfinished block when a newer event arrives. The list is a
        // fresh ArrayList but holds the same ChatUserState objects, so flag changes also alter the
        // previous value's items.
        fragment.vm.selectionFlow.collectLatest { (id, isSelected) ->
            val vm = fragment.vm

            val list: ArrayList<ChatUserState> = ArrayList()
            vm.userStates.value?.let { list.addAll(it) }

            var removedItem: ChatUserState? = null
            // On a select event every user is cleared except the one with the matching id, and a
            // user who was already selected is recorded as removedItem. On a deselect event only
            // the matching id is cleared and recorded. With A selected, event (B, true) clears A,
            // selects B and later drops A from the list.
            list.forEach { userState ->
                val isSelfRemove   = userState.isSelected && isSelected
                val isPeerOverride = !isSelected && id == userState.id
                if (isSelfRemove || isPeerOverride) {
                    userState.isSelected = false
                    removedItem = userState
                }
                if (isSelected) {
                    userState.isSelected = userState.id == id
                }
            }

            val isSelfDeselectEvent = !isSelected && id == vm.currentUserId()
            // Reads isSelfSelected from the previous event, because it is reassigned only further
            // down.
            val isSelfSelectEvent   =  isSelected && vm.isSelfSelected
            if (isSelfDeselectEvent || isSelfSelectEvent) {
                vm.isRetryPending = false
                fragment.binding.handRaiseListBinding.apply {
                    if (retryButton.isEnabled) {
                        retryButton.setTextColor(
                            ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    retryButton.resources,
                                    ColorIds.white, null
                                )
                            )
                        )
                        retryButton.background = ResourcesCompat.getDrawable(
                            retryButton.resources,
                            DrawableResources.rounded_corner_retry_background, null
                        )
                        retryButton.text = fragment.getString(StringIds.raise_hand)
                    }
                }
                vm.selectionJob.cancel()
            }

            val sorted = ArrayList<ChatUserState>().apply {
                addAll(list.sortedWith(SelectedFirstComparator()))
                remove(removedItem)
            }

            // The comparator puts selected users first, so only the head needs checking; a
            // disabled head leaves selectedUser null.
            vm.selectedUser =
                if (sorted.size > 0 && sorted[0].isSelected && !sorted[0].isDisabled) sorted[0] else null

            vm.isSelfSelected = vm.currentUserId() == id && isSelected

            if (vm.shouldUpdateStage && isSelected) {
                (fragment.requireActivity() as? IVSPlayerActivity)?.updateStageUserState(id, true)
            } else {
                (fragment.requireActivity() as? IVSPlayerActivity)
                    ?.onStageUserChanged(id, isSelected, false)
            }

            (fragment.requireActivity() as IVSPlayerActivity).updateStageParticipant(vm.selectedUser)
            // Assigning a LiveData value must happen on the main thread, so this collector has to
            // be run there.
            vm.userStates.value = sorted
        }
    }

    // Orders selected users before unselected ones.
    private class SelectedFirstComparator : Comparator<ChatUserState> {
        /**
         * compareValues orders false before true, so negating the flags puts selected users first;
         * sortedWith is stable, so order within each group is kept.
         */
        override fun compare(a: ChatUserState, b: ChatUserState): Int =
            compareValues(!a.isSelected, !b.isSelected)
    }
}

/*
 * Sets the hand-raise panel of a ChatFragment from the Boolean state taken from
 * viewModel.speakPermission, and only while AnalyticsConstants.isOneToOneEnabled is set. A false
 * state greys out and disables the panel, resets any raised hand and gives empty lists to the
 * message data and adapter. A true state enables the button. The fragment's binding is read with
 * !!, so it must be present whenever the lambda runs.
 */
package app.chat.handlers

import android.content.res.ColorStateList
import app.chat.ui.AnalyticsConstants
import task.MultiActionRunnable
import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.StringIds
import com.google.android.gms.internal.measurement.l8_2
import tasks2.ResourcesCompat

class HandRaiseStateCollector(private val owner: ChatFragment) {
    suspend fun collectState() {
        l8_2.w(owner.viewModel.speakPermission) { state ->
            if (!AnalyticsConstants.isOneToOneEnabled) return@w
            val hand = owner.binding!!.handRaiseListBinding
            // A raised hand is reset only when permission turns false. The button goes back to
            // white text on the retry background with the raise_hand label. The view-model flag is
            // cleared, so a later false state skips this block.
            if (owner.viewModel.isHandRaised && !state) {
                val button = owner.binding!!.handRaiseListBinding.raiseHandButton
                button.setTextColor(ColorStateList.valueOf(ResourcesCompat.ColorLoader.getColor(button.resources, ColorIds.white, null)))
                button.background = ResourcesCompat.DrawableLoader.getDrawable(button.resources, DrawableResources.rounded_corner_retry_background, null)
                button.text = owner.getString(StringIds.raise_hand)
                owner.viewModel.isHandRaised = false
            }
            if (!state) {
                owner.viewModel.messageLiveData.i(arrayListOf())
                owner.raiseHandAdapter.d(arrayListOf())
                owner.binding!!.handRaiseListBinding.handRaiseList.post(MultiActionRunnable(owner, 2))
            }
            // These lines run on every state, so a true state undoes what a false one greyed out.
            // For example, state=false gives teacher_has_not_allowed, the hand_raises hint in grey
            // and a disabled button on the grey background.
            hand.statusMessage.text = owner.getString(if (!state) StringIds.teacher_has_not_allowed else StringIds.you_can_speak_to_your_teacher)
            hand.statusHint.text = owner.getString(if (!state) StringIds.hand_raises else StringIds.when_teacher_allows)
            hand.statusHint.setTextColor(ColorStateList.valueOf(ResourcesCompat.ColorLoader.getColor(owner.resources, if (!state) ColorIds.grey else ColorIds.adda_black, null)))
            hand.raiseHandButton.isEnabled = state
            hand.raiseHandButton.background = ResourcesCompat.DrawableLoader.getDrawable(owner.resources, if (!state) DrawableResources.rounded_corner_grey_bg else DrawableResources.rounded_corner_primary_bg, null)
        }
    }
}

/*
 * Moves the player's bottom guideline to each animated Float value as a percent, doing nothing on
 * frames where the activity's binding is null.
 */
package app.dispatch4

import android.animation.ValueAnimator
import com.cynerix.ivs.player.ui.IVSPlayerActivity

internal class GuidelineAnimatorListener(private val activity: IVSPlayerActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val binding = activity.binding
        if (binding != null) {
            binding.bottomGuideline.setGuidelinePercent(animator.getAnimatedValue() as Float)
        }
    }
}

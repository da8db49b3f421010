/*
 * Routes one animator's per-frame updates by kind. Kind 0 moves the player screen's bottom
 * guideline to the animated float. Any other kind turns the float into an alpha from 0 to 255 and
 * stores it on the holder.
 */
package app.dispatch4

import android.animation.ValueAnimator
import color.ColorAnimationHolder
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class DispatchAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> { target as IVSPlayerActivity; (target as IVSPlayerActivity).binding?.run { bottomGuideline.setGuidelinePercent(animator.animatedValue as Float) } }
            else -> { target as ColorAnimationHolder; val v = (animator.animatedValue as Float); (target as ColorAnimationHolder).drawable.setAlpha((v * 255).toInt()); (target as ColorAnimationHolder).animatedFraction = v }
        }
    }
}

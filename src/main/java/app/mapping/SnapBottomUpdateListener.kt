/*
 * This animator update listener is passed to the snap toward topLimit, and its per-frame callback
 * does nothing.
 */
package app.mapping

import android.animation.ValueAnimator
import android.view.View

class SnapBottomUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
    }
}

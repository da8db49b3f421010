/*
 * Closes the language dialog when its exit animation finishes, so the dialog stays visible until
 * the card has animated out.
 */
package fentetix

import android.view.animation.Animation

class DismissAnimationListener internal constructor(val fragment: LanguageDialogFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        // Allowing state loss keeps the close from throwing after state has been saved.
        fragment.dismissAllowingStateLoss()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}

/*
 * Plays the language dialog's entry animations once the dialog is shown: the card container drops
 * in while the root view runs its background in-animation.
 */
package fentetix

import android.content.DialogInterface
import android.view.animation.AnimationUtils

import com.caldanix.android.R

class DialogShowListener internal constructor(val fragment: LanguageDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // This is the same guard as in animateOut: nothing plays after state is saved, once
        // detached, or without a context.
        if (!fragment.isStateSaved && !fragment.isDetached && fragment.context != null) {
            fragment.binding.container.startAnimation(AnimationUtils.loadAnimation(fragment.context,
                    R.anim.toolbar_drop_down_card_in))
            fragment.binding.root.startAnimation(AnimationUtils.loadAnimation(fragment.context,
                    R.anim.toolbar_drop_down_bg_in))
        }
    }
}

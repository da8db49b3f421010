/*
 * Handles a click by showing a two-item filter popup near the fragment's back button and dimming
 * the screen behind it. The item whose number matches fragment.lastTabIndex gets
 * R.color.feed_read_more_color and the other gets black, while any other index leaves both black.
 * Each item gets its own click listener through ViewClickBinder. The popup is the fragment's
 * existing popupWindow, which is configured and shown here; if it is null, nothing is shown and no
 * dimming happens.
 */
package app.liveclass

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.databinding2.DualTextDividerBinding
import com.caldanix.android.R
import clicks.ViewClickBinder
import androidx.core.content.ContextCompat

class FilterDialogLambda(private val fragment: RenleRelScheduleFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Index 1 highlights titleText and index 2 highlights subtitleText; for example, a
        // lastTabIndex of 2 colours subtitleText and leaves titleText black.
        val filterTypeAfterWatched = 1
        val filterTypeBeforeWatched = 2
        val layoutInflater = fragment.activity?.applicationContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinding = DualTextDividerBinding.inflate(layoutInflater, null, false)
        when (fragment.lastTabIndex) {
            filterTypeAfterWatched -> {
                dialogBinding.titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.feed_read_more_color))
                dialogBinding.subtitleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black))
            }
            filterTypeBeforeWatched -> {
                dialogBinding.titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black))
                dialogBinding.subtitleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.feed_read_more_color))
            }
            else -> {
                dialogBinding.titleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black))
                dialogBinding.subtitleText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black))
            }
        }

        ViewClickBinder.bindClick(dialogBinding.titleText, FilterOneClickListener(fragment))
        ViewClickBinder.bindClick(dialogBinding.subtitleText, FilterTwoClickListener(fragment))

        fragment.popupWindow?.isFocusable = true
        fragment.popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.custom_rounded_dialog))
        fragment.popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
        fragment.popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        fragment.popupWindow?.contentView = dialogBinding.root

        // The x offset shifts the popup left by four and a half button widths, so a 40 px button
        // gives -180. The y offset of minus the button's height lifts the popup from below the
        // anchor up to the anchor's top.
        fragment.popupWindow?.showAsDropDown(
            fragment.binding.backButton,
            -(fragment.binding.backButton.width * 4.5f).toInt(),
            -fragment.binding.backButton.height,
            Gravity.TOP
        )

        // Dim background
        val popup = fragment.popupWindow
        if (popup != null) {
            val container: View
            // With no background the popup's window root is the content's direct parent. With a
            // background, PopupWindow wraps the content in an extra container, so the root is two
            // levels up; the dim flags must go on that root, whose params are
            // WindowManager.LayoutParams.
            if (popup.background == null) {
                container = popup.contentView.parent as View
            } else {
                container = popup.contentView.parent.parent as View
            }
            val windowManager = popup.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val layoutParams = container.layoutParams as WindowManager.LayoutParams
            // FLAG_DIM_BEHIND with a dimAmount of 0.4 darkens everything behind the popup.
            // updateViewLayout applies this to a window that is already showing, so these steps
            // must come after showAsDropDown.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            layoutParams.dimAmount = 0.4f
            windowManager.updateViewLayout(container, layoutParams)
        }
    }
}

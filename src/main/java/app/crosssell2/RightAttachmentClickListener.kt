/*
 * Reacts to state changes of the given BottomSheetBehavior by closing the sheet fragment passed
 * in; slide offsets are ignored.
 */
package app.crosssell2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Dismisses the similar-courses sheet once it is dragged hidden. */
internal class RightAttachmentClickListener(
    private val sheet: SimilarCoursesSheet,
    private val behaviour: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Also requires isHideable; dismissAllowingStateLoss does not throw if the host has
        // already saved its state.
        if (newState == BottomSheetBehavior.STATE_HIDDEN && behaviour.isHideable) sheet.dismissAllowingStateLoss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

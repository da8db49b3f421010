/*
 * Watches the sheet's state: once dragging starts while the fragment's retryCount is above zero,
 * the sheet is forced back to expanded, and once it reaches the hidden state the fragment is
 * dismissed, allowing state loss.
 */
package app.network

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(private val fragment: TermsBottomSheet, private val behaviour: BottomSheetBehavior<*>) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.run {
            if (newState == BottomSheetBehavior.STATE_DRAGGING && retryCount > 0) {
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

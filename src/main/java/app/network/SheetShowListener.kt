/*
 * When the terms dialog appears, finds the Material bottom sheet container and sizes it to 90% of
 * the window height. The peek height is set to the same value before the sheet is put in the
 * collapsed state, so the collapsed sheet already shows its full height: a 2000 px window gives an
 * 1800 px sheet. A SheetStateCallback tied to the fragment is then attached to handle dragging and
 * hiding.
 */
package app.network

import android.app.Activity
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caldanix.android.R

class SheetShowListener(private val fragment: TermsBottomSheet) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // Requires a BottomSheetDialog whose design_bottom_sheet view exists and is a FrameLayout;
        // otherwise these casts throw.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        if (layoutParams != null) {
            layoutParams.height = (windowHeight * 0.9f).toInt()
        }
        bottomSheet.layoutParams = layoutParams
        behaviour.peekHeight = (windowHeight * 0.9f).toInt()
        behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
        val bottomSheetStateCallback = SheetStateCallback(fragment, behaviour)
        behaviour.setBottomSheetCallback(bottomSheetStateCallback)
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // If the fragment has no context, the metrics stay unfilled and heightPixels stays 0,
        // which gives the sheet zero height and zero peek.
        val activity = fragment.context as Activity?
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}

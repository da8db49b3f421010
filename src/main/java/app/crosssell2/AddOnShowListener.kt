/*
 * Listens for the dialog's show event, finds the Material bottom sheet view by its
 * design_bottom_sheet id and sets its behaviour to expanded.
 */
package app.crosssell2

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caldanix.android.R

/** Opens the add-on detail sheet fully once its dialog is shown. */
internal class AddOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // A null or non-BottomSheetDialog argument makes the cast throw; a missing sheet view
        // returns without changing state.
        val sheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}

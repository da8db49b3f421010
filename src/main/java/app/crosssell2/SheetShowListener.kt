/*
 * When a SimilarCoursesSheet dialog appears, this listener resizes the Material bottom-sheet
 * container from the activity's display height. It opens the sheet collapsed at that height and
 * passes sheet callbacks to a RightAttachmentClickListener bound to the same sheet and behaviour.
 */
package app.crosssell2

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caldanix.android.R

internal class SheetShowListener(private val sheet: SimilarCoursesSheet) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val d = dialog as BottomSheetDialog
        val bottomSheetInternal =
            d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheetInternal.also {
            val behaviour = BottomSheetBehavior.from(it)
            // The sheet is sized to 88% of the screen height
            val layoutParams = it.layoutParams
            val displayMetrics = DisplayMetrics()
            val windowManager = sheet.requireActivity().windowManager
            val defaultDisplay = windowManager.defaultDisplay
            defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // For a display 2000 pixels tall, 0.88f * 2000 gives 1760 pixels. If layoutParams is
            // null, this assignment is skipped.
            layoutParams?.height = (0.88f * height).toInt()
            it.layoutParams = layoutParams
            // The peek height equals the container height, so the collapsed state set next already
            // shows the whole sheet.
            behaviour.peekHeight = (0.88f * height).toInt()
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            behaviour.setBottomSheetCallback(RightAttachmentClickListener(sheet, behaviour))
        }
    }
}

/*
 * Opens a bottom sheet of similar courses on each click of the view it is attached to, passing the
 * sheet the stored course list and view.
 */
package app.crosssell3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.caldanix.android.activities.ui.crosssell.customviews.SimilarCoursesView
import app.crosssell2.SimilarCoursesSheet
import com.caldanix.android.models.CrossSellModel

class SimilarCoursesClickListener(
    val courseList: ArrayList<CrossSellModel>,
    val similarCoursesView: SimilarCoursesView,
    val fragmentManager: FragmentManager
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new sheet is built on every click, and the tag passed to show lets the FragmentManager
        // find it again by name.
        SimilarCoursesSheet.newInstance(courseList, similarCoursesView)
            .show(fragmentManager, "SimilarCoursesBottomSheet")
    }
}

/*
 * Builds one CourseListFragment page per MyLibrarySubModel and hands each page its sub model
 * through the fragment arguments under paramKey. Only the page on screen is resumed.
 */
package app.mylibrary.ui2

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf
import app.mylibrary.ui.CourseListFragment
import com.caldanix.android.mylibrary.domain.model.MyLibrarySubModel

class LibraryPagerAdapter(fm: androidx.fragment.app.FragmentManager, list: ArrayList<MyLibrarySubModel>) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val subModels: List<MyLibrarySubModel> = list

    override fun getCount(): Int {
        return subModels.size
    }

    /**
     * Indexes subModels directly, so a position outside 0 until getCount() throws; each call
     * builds a new fragment.
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        val subList = CourseListFragment().apply {
            arguments = bundleOf(paramKey to subModels[position])
        }
        return subList
    }

}

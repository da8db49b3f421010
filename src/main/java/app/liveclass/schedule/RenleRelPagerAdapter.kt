/*
 * Gives a ViewPager2 one ScheduleDetailsFragment page per entry in tabs. Every page gets the same
 * course values from the constructor plus its own tab id. Callers fill tabs, and the page count
 * follows its size.
 */
package app.liveclass.schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.liveclass.ScheduleDetailsFragment
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import androidx.viewpager2.adapter.FragmentStateAdapter

class RenleRelPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val courseId : Int ,
    private val languageId : Int,
    private val courseName : String,
    private val isFreeCourse : Int,
    private val courseTypeId : Int,
    private val orderCourseType : Int
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Editing this list does not refresh the pager by itself; the adapter's notify methods must be
     * called afterward.
     */
    val tabs: ArrayList<RenleRelTab> = arrayListOf()

    override fun getItemCount(): Int = tabs.size

    /**
     * Only the tab id differs per page; a position at or past tabs.size makes the index throw.
     */
    override fun createFragment(position: Int): Fragment =
        ScheduleDetailsFragment.newInstance(
            courseId,
            languageId,
            tabs[position].id,
            courseName,
            isFreeCourse,
            orderCourseType,
            courseTypeId
        )
}

/*
 * Supplies the fragments for the course dashboard's ViewPager2 tabs. The visible tabs live in
 * tabItems. filterTabs first sets the live class and answer-writing flags from the course's
 * controls, then rebuilds tabItems from each DashboardTab's selected flag and notifies the pager.
 * createFragment maps each position's tab to a fragment built from the constructor's course
 * values, which are passed mostly as argument bundles. The selected flags sit on the DashboardTab
 * enum constants, so every adapter instance shares them.
 */
package app.dashboard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import app.course.content.VideoCourseFragment
import app.liveclass.RenleRelFragment
import app.liveclass.RenleRelScheduleFragment
import app.notes.MyNoteListFragment
import logging.CrashLogger
import fragments.MoreOptionsFragment
import fragments.MyListFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter for provide fragment obj. to course details viewpager container.
 */
class CoursePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val courseId: Int,
    private val languageId: Int,
    private val isAllEmisPaid: Boolean,
    private val orderCourseType: Int,
    private val isFreeCourse: Int,
    private val userEnrolledFreeCourse: Int,
    private val courseName: String?,
    private val courseTypeId: Int,
    private val liveClassTabControl: Int,
    courseCat: String?,
    private var courseDayLeft: Int,
    private val presenter: VideoCourseFragment.VideoCourseCallbacks,
    private val fallbackFragment: Fragment
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * The order follows DashboardTab.values(), not the order in which flags were set; the list is
     * empty until filterTabs runs, so the pager has no pages before that.
     */
    @JvmField val tabItems = ArrayList<DashboardTab>()
    /**
     * A null category is stored as an empty string, so the bundles and newInstance always get a
     * non-null value.
     */
    private val courseCat: String = courseCat ?: ""

    override fun getItemCount(): Int {
        return tabItems.size
    }

    /**
     * FragmentStateAdapter can call this again for a position after the earlier fragment is
     * destroyed, so every branch except ANSWER_WRITING builds a new instance.
     */
    override fun createFragment(position: Int): Fragment {
        // A position outside tabItems yields a blank Fragment instead of throwing.
        val tab = tabItems.getOrNull(position) ?: return Fragment()
        return when (tab) {
            DashboardTab.COURSE -> VideoCourseFragment.newInstance(
                courseId, languageId, presenter, false
            )

            // Returns the same caller-supplied instance (the answer-writing Flutter tab) every
            // time this tab is created.
            DashboardTab.ANSWER_WRITING -> fallbackFragment
            // also, not apply: inside apply the fragment's own courseId and the like (all unset) were read.
            DashboardTab.NOTES -> MyNoteListFragment().also {
                it.arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("language_id", languageId)
                    putInt("order_course_type", orderCourseType)
                    putInt("course_type_id", courseTypeId)
                    putInt("is_free_course", isFreeCourse)
                    putInt("user_enrolled_free_course", userEnrolledFreeCourse)
                    putString("course_name", courseName)
                    putInt("course_day_left", courseDayLeft)
                    putString("course_cat", courseCat)
                }
            }

            // MyListFragment receives only the course id and the two enrollment flags.
            DashboardTab.LIST -> MyListFragment().apply {
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("is_free_course", isFreeCourse)
                    putInt("user_enrolled_free_course", userEnrolledFreeCourse)
                }
            }

            // MORE is the only tab that receives the EMI status, as a boolean.
            DashboardTab.MORE -> MoreOptionsFragment().apply {
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("is_free_course", isFreeCourse)
                    putInt("language_id", languageId)
                    putBoolean(
                        "is_all_emis_paid",
                        isAllEmisPaid

                    )
                    putInt("order_course_type", orderCourseType)
                }
            }

            // Any exception from newInstance is logged with every argument and replaced by a
            // schedule fragment built from the same values.
            DashboardTab.LIVE_CLASSES -> {
                try {
                    RenleRelFragment.newInstance(
                        courseId,
                        languageId,
                        isFreeCourse,
                        userEnrolledFreeCourse,
                        orderCourseType,
                        courseTypeId,
                        courseName ?: "",
                        courseCat
                    )
                } catch (e: Exception) {
                    val errorMessage = "NullPointerException -> " +
                            "\ncourseId : " + courseId +
                            "\nlanguageId : " + languageId +
                            "\nisFreeCourse : " + isFreeCourse +
                            "\nisEnrolled : " + userEnrolledFreeCourse +
                            "\ncourseName : " + courseName +
                            "\norderCourseType : " + orderCourseType +
                            "\ncourseTypeId : " + courseTypeId +
                            "\ncourseCat : " + courseCat
                    CrashLogger.getInstance().log(errorMessage)
                    // Falls back to the schedule tab when the live classes tab can't be created
                    RenleRelScheduleFragment().apply {
                        arguments = bundleOf(
                            "course_id" to courseId,
                            "language_id" to languageId,
                            "user_enrolled_free_course" to userEnrolledFreeCourse,
                            "course_name" to courseName,
                            "order_course_type" to orderCourseType,
                            "course_type_id" to courseTypeId,
                            "is_free_course" to isFreeCourse,
                            "course_cat" to courseCat,
                        )
                    }
                }
            }

            // Uses the same bundle keys as the live class fallback, so the schedule fragment reads
            // the same inputs on either path.
            DashboardTab.LIVE_CLASSES_SCHEDULE -> RenleRelScheduleFragment().apply {
                arguments = bundleOf(
                    "course_id" to courseId,
                    "language_id" to languageId,
                    "user_enrolled_free_course" to userEnrolledFreeCourse,
                    "course_name" to courseName,
                    "order_course_type" to orderCourseType,
                    "course_type_id" to courseTypeId,
                    "is_free_course" to isFreeCourse,
                    "course_cat" to courseCat,
                )
            }
        }
    }

    /**
     * Example: liveClassTabControl 1 with valriNoControl 0 selects both live class tabs and
     * deselects answer writing; all other tabs keep their current flags.
     */
    fun filterTabs(valriNoControl: Int) {
        // Clearing first means repeated calls do not add duplicate tabs.
        tabItems.clear()

        // Only the value 1 enables these tabs; 0 or 2, for example, hides both live class tabs.
        val isLiveClass = liveClassTabControl == 1
        DashboardTab.LIVE_CLASSES.selected = isLiveClass
        DashboardTab.LIVE_CLASSES_SCHEDULE.selected = isLiveClass

        DashboardTab.ANSWER_WRITING.selected = valriNoControl == 1
        DashboardTab.values().forEach {
            if (it.selected) tabItems.add(it)
        }
        // The whole pager is rebound because positions can shift when tabs are added or removed.
        notifyDataSetChanged()
    }
}

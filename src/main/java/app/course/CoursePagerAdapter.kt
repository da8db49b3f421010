/*
 * Supplies the ViewPager2 pages of the course screen from an ordered list of NavigationItem tabs.
 * The items list sets the page count and order. createFragment maps each tab to a page built from
 * the course values given at construction, plus content for the tabs that read it. Item ids
 * combine a tab's title hash with the current content id, so a content change gives every page a
 * new id and FragmentStateAdapter recreates it. ContentDiffCallback compares old and new tab lists
 * under old and new content for DiffUtil, and content must be set before the ASSESSMENT or
 * TEST_SERIES pages are created.
 */
package app.course

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.valrino.ui.ValriNoFragment
import app.course.content.AddToListFragment
import app.course.content.QuizFragment
import app.course.content.CruxFragment
import app.course.content.NoteFragment
import app.course.content.PptFragment
import app.course.content.SnippetFragment
import app.course.content.VideoCourseFragment
import app.testseries.TestSeriesListingFragment
import com.caldanix.android.models.course_data.Content
import course.lesson.LessonResourcesFragment

class CoursePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val courseId: Int,
    private val languageId: Int,
    private val isFreeCourse: Int,
    private val userEnrolledFreeCourse: Int,
    private val isFreeView: Boolean,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Public and mutable, and nothing here calls notify, so whoever changes it must also update
     * the adapter.
     */
    @JvmField val items = ArrayList<NavigationItem>()
    /**
     * Its id offsets every item id, and the ASSESSMENT and TEST_SERIES pages dereference it with
     * !!.
     */
    var content: Content? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Reverses getItemId by subtracting the current content id and matching what is left against
     * title hashes. Example: hash 500 with content id 12 gives id 512. While content stays 12, 512
     * − 12 = 500 matches. After content becomes 13, 499 matches nothing, so the old fragment is
     * dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        val newItemId = itemId.minus(content?.id ?: 0)
        return items.any {
            it.title.hashCode() == newItemId.toInt()
        }
    }

    override fun getItemId(position: Int): Long {
        // Two tabs with equal titles get equal ids under the same content.
        return (items[position].title.hashCode() + (content?.id ?: 0)).toLong()
    }

    /**
     * The course values a page reads from its arguments. Built here, outside the page's apply
     * block, so the names are the adapter's and not the page's own fields of the same names.
     */
    private fun courseArguments() = Bundle().apply {
        putInt("course_id", courseId)
        putInt("language_id", languageId)
        putInt("is_free_course", isFreeCourse)
        putInt("user_enrolled_free_course", userEnrolledFreeCourse)
    }

    override fun createFragment(position: Int): Fragment {
        // A position outside items gives a blank Fragment instead of throwing.
        return when (items.getOrNull(position) ?: return Fragment()) {

            NavigationItem.COURSE -> {
                VideoCourseFragment.newInstance(courseId, languageId, null, isFreeView)
            }

            NavigationItem.ASSESSMENT -> {

                // Throws NullPointerException if content has not been set.
                val content = content!!

                // The factory's result is asserted non-null.
                ValriNoFragment.newInstance(courseId,languageId,isFreeCourse,userEnrolledFreeCourse,content = content)!!
            }

            NavigationItem.SNIPPETS -> {
                SnippetFragment().apply {
                    arguments = courseArguments()
                }
            }

            NavigationItem.TEST_SERIES -> {
                // Like ValriNo, this tab requires content to be non-null.
                val testSeriesId = content!!.testSeriesId

                TestSeriesListingFragment.newInstance(
                    courseId = courseId,
                    testSeriesId = testSeriesId
                )

            }

            NavigationItem.CRUX -> {
                CruxFragment().apply {
                    arguments = courseArguments()
                }
            }

            NavigationItem.PPT -> {
                PptFragment().apply {
                    arguments = courseArguments()
                }
            }

            NavigationItem.UPDATES -> {

                // Unlike ValriNo and MCQ, content is passed through as it is and may be
                // null.
                LessonResourcesFragment.newInstance(courseId, languageId, content)
            }

            NavigationItem.NOTES -> {
                NoteFragment().apply {
                    arguments = courseArguments()
                }
            }


            NavigationItem.ADDTOLIST -> {
                AddToListFragment().apply {
                    arguments = courseArguments()
                }
            }

            NavigationItem.QUIZ -> {
                QuizFragment().apply {
                    arguments = courseArguments()
                }
            }

            // The Downloads page's fragment is not in the tree.
            else -> Fragment()
        }
    }

    /**
     * When the old and new content ids differ, no position counts as the same item, so DiffUtil
     * reports every tab as removed and inserted.
     */
    class ContentDiffCallback(
        private val oldContent: Content?,
        private val newContent: Content,
        private val oldItems: List<NavigationItem>,
        private val newItems: List<NavigationItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newContent.id == oldContent?.id &&
                    oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        /**
         * A tab with an empty title never counts as unchanged, so DiffUtil always reports it as
         * changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newContent.id == oldContent?.id &&
                    !TextUtils.isEmpty(oldItems[oldItemPosition].title) &&
                    (oldItems[oldItemPosition].title == newItems[newItemPosition].title)
        }
    }
}

/*
 * Each click flips the quiz chip's selection and adds or removes QUIZ in the shared filter set to
 * match.
 */
package app.bookmark.feed

import android.view.View
import android.widget.TextView
import com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory

internal class QuizFilterClickListener(
    private val chip: TextView,
    private val filterSet: MutableSet<BookmarkCategory>,
    private val applyButton: TextView?
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        chip.isSelected = !chip.isSelected
        if (chip.isSelected) {
            filterSet.add(BookmarkCategory.QUIZ)
        } else {
            filterSet.remove(BookmarkCategory.QUIZ)
        }
        // The set size counts every chip's category, not just QUIZ.
        applyButton?.isSelected = filterSet.size > 0
    }
}

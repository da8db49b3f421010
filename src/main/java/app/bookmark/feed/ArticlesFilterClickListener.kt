/*
 * Each click flips the articles chip and adds or removes ARTICLES in a filter set shared with the
 * other category chips.
 */
package app.bookmark.feed

import android.view.View
import android.widget.TextView
import com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory

internal class ArticlesFilterClickListener(
    private val mChip: TextView,
    private val mFilterSet: MutableSet<BookmarkCategory>,
    private val mApplyButton: TextView?
) : View.OnClickListener {
    override fun onClick(v: View) {
        mChip.isSelected = !mChip.isSelected
        if (mChip.isSelected) {
            mFilterSet.add(BookmarkCategory.ARTICLES)
        } else {
            mFilterSet.remove(BookmarkCategory.ARTICLES)
        }
        // The check uses the whole shared set, so apply stays selected while any chip is on.
        mApplyButton?.isSelected = mFilterSet.size > 0
    }
}

/*
 * Each click flips the chip and adds or removes ANSWER_WRITING in the shared filter set, so the
 * set's contents follow the chip's selection.
 */
package app.bookmark.feed

import android.view.View
import android.widget.TextView
import com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory

internal class ValriNoFilterClickListener(
    private val mChip: TextView,
    private val mFilterSet: MutableSet<BookmarkCategory>,
    private val mApplyButton: TextView?
) : View.OnClickListener {
    override fun onClick(v: View) {
        mChip.isSelected = !mChip.isSelected
        if (mChip.isSelected) {
            mFilterSet.add(BookmarkCategory.ANSWER_WRITING)
        } else {
            mFilterSet.remove(BookmarkCategory.ANSWER_WRITING)
        }
        // Adding a category that is already present leaves the size unchanged, because the set
        // ignores duplicates.
        mApplyButton?.isSelected = mFilterSet.size > 0
    }
}

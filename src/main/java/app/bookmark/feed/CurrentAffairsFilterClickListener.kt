/*
 * Each click flips the current affairs chip's selection and mirrors it in the shared filter set by
 * adding or removing CURRENT_AFFAIRS.
 */
package app.bookmark.feed

import android.view.View
import android.widget.TextView
import com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory

internal class CurrentAffairsFilterClickListener(
    private val mChip: TextView,
    private val mFilterSet: MutableSet<BookmarkCategory>,
    private val mApplyButton: TextView?
) : View.OnClickListener {
    override fun onClick(v: View) {
        mChip.isSelected = !mChip.isSelected
        if (mChip.isSelected) {
            mFilterSet.add(BookmarkCategory.CURRENT_AFFAIRS)
        } else {
            mFilterSet.remove(BookmarkCategory.CURRENT_AFFAIRS)
        }
        // Example: if this was the only selected category, unselecting it empties the set and
        // unselects apply.
        mApplyButton?.isSelected = mFilterSet.size > 0
    }
}

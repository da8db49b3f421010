/*
 * Each click flips the job alerts chip and adds or removes JOB_ALERTS in the filter set it shares
 * with the other chips.
 */
package app.bookmark.feed

import android.view.View
import android.widget.TextView
import com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory

internal class JobAlertsFilterClickListener(
    private val chip: TextView,
    private val filterSet: MutableSet<BookmarkCategory>,
    private val applyButton: TextView?
) : View.OnClickListener {
    override fun onClick(v: View) {
        chip.isSelected = !chip.isSelected
        if (chip.isSelected) {
            filterSet.add(BookmarkCategory.JOB_ALERTS)
        } else {
            filterSet.remove(BookmarkCategory.JOB_ALERTS)
        }
        // The apply button is null-checked, so the chip still toggles when no apply button is
        // passed.
        applyButton?.isSelected = filterSet.size > 0
    }
}

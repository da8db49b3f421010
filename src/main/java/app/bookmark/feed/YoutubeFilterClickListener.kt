package app.bookmark.feed

import android.view.View
import android.widget.TextView
import com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory

/**
 * Each click flips the video chip and adds or removes YOUTUBE_VIDEOS in the filter set shared with
 * the other category chips.
 */
internal class YoutubeFilterClickListener(
    private val chip: TextView,
    private val filterSet: MutableSet<BookmarkCategory>,
    private val applyButton: TextView?
) : View.OnClickListener {
    override fun onClick(v: View) {
        chip.isSelected = !chip.isSelected
        if (chip.isSelected) {
            filterSet.add(BookmarkCategory.YOUTUBE_VIDEOS)
        } else {
            filterSet.remove(BookmarkCategory.YOUTUBE_VIDEOS)
        }
        // Apply stays selected while at least one category, from any chip, is in the set.
        applyButton?.isSelected = filterSet.size > 0
    }
}

package feed.detail

import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity

// Returns the activity's tab entry at the given position.
class VideoIndexLookup(
    private val activity: FeedDetailsActivity,
) : (Any) -> (Any) {

    /**
     * Position must be a Number and is truncated to Int; anything else throws ClassCastException.
     */
    override fun invoke(position: Any): Any =
        activity.tabs[(position as Number).toInt()]
}

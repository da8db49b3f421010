package feeddetails

import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import java.util.TimerTask

/** Runs once a second while the post screen is open and counts the seconds spent on the post. */
class FeedTimerTask(private val activity: FeedDetailsActivity) : TimerTask() {
    override fun run() {
        activity.viewModel.secondsSpent++
    }
}

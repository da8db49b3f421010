/*
 * Tells a tap from a long press on a reel's like control. DOWN records the start point, sets
 * touchPending and starts a 500 ms timer. The timer, UP and CANCEL each read and clear
 * touchPending under this object's lock, so only the first of them acts. A timer that wins posts a
 * LikeConTask to the UI thread; a short UP sets the item's reaction and passes it to
 * shareFeedItem. onTouch always returns false.
 */
package app.feed.ui2

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.AppUtils
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.math.abs

class ReelLikeTouchListener(private val position: Int, private val recyclerView: RecyclerView,
                            private val refreshLayout: SwipeRefreshLayout,
                            private val feedItem: FeedItemDto,
                            private val holder: CommentViewHolder, private val viewModel: FeedViewModel
    ) : View.OnTouchListener {

    private var downX = 0f        // positions for
    private var downY = 0f        // the DOWN
    private var upX = 0f          // positions for
    private var upY = 0f          // the UP
    private var deltaX = 0f       // Distance between
    private var deltaY = 0f       // DOWN and UP
    /**
     * True from DOWN until the timer, an UP or a CANCEL clears it; guarded by this object's lock.
     */
    private var touchPending = false
    /**
     * The timer of the current press, kept so a new DOWN, an UP or a CANCEL can cancel it.
     */
    private var pressTimer: Timer? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                synchronized(this) { touchPending = true }

                // Still pressed after 500 ms: treat as a long press
                pressTimer?.cancel()
                val timer = Timer()
                pressTimer = timer
                timer.schedule(500){
                    // Cancelling at the start of its own task stops its thread once this run ends;
                    // the rest of the task still runs.
                    timer.cancel()
                    val longPress = synchronized(this@ReelLikeTouchListener) {
                        val pending = touchPending
                        touchPending = false
                        pending
                    }
                    if (longPress) {
                        // Runs on the timer thread; postDelayed queues the task on the view's UI
                        // thread 200 ms later.
                        holder.binding.categoryText.postDelayed( LikeConTask(position, recyclerView, refreshLayout, feedItem, holder, viewModel),200)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y

                // Example: down (10,10), up (10,16) gives deltaY 6, which is over 5, so no tap;
                // no long press is posted either.
                deltaX = abs(downX - upX)
                deltaY = abs(downY - upY)

                // Stops the timer if it has not fired yet; if it is already running, the locked
                // read-and-clear below decides which side acts.
                pressTimer?.cancel()
                pressTimer = null
                // Cleared whatever the movement was, so a moved release yields neither a tap nor a
                // long press.
                val tapped = synchronized(this) {
                    val pending = touchPending
                    touchPending = false
                    pending
                }

                // A tap may move at most 5 px
                if (deltaX <= 5 && deltaY <= 5 && tapped) {
                    // Offline: a toast is shown and no reaction is sent.
                    if (!AppUtils.isInternetAvailable(holder.binding.root.context)) {
                        AppUtils.showToast(
                            holder.binding.root.context,
                            "Please connect to internet",
                            Toast.LENGTH_LONG
                        )
                        // The flag is already cleared, so an offline tap sends no reaction and the
                        // timer posts nothing.
                        return false
                    }
                    // Any nonzero reactionType, for example 2, sets myPostReactionType to 0; a
                    // zero one sets it to 1.
                    if (feedItem.reactionType != 0) {
                        feedItem.myPostReactionType = 0
                    } else {
                        feedItem.myPostReactionType = 1
                    }
                    viewModel.shareFeedItem(feedItem)
                }
            }
            // A cancelled gesture stops the timer and clears the flag, so neither a tap nor a long
            // press follows.
            MotionEvent.ACTION_CANCEL -> {
                pressTimer?.cancel()
                pressTimer = null
                synchronized(this) { touchPending = false }
            }
        }
        return false  // Not consumed, so the click still fires
    }
}

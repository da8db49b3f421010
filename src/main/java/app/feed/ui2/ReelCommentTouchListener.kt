/*
 * Tells a tap from a long press on a comment's like control in a reel item. DOWN records the start
 * point, sets touchPending and starts a 500 ms timer. Whichever of the timer, UP or CANCEL first
 * clears touchPending under this object's lock decides the outcome: the timer posts a
 * CommentLikeTask, while a short UP sets a tentative reaction and passes the item to
 * selectFeedItem.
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
import com.caldanix.android.lcs.domain.model.response.Comment
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.math.abs

class ReelCommentTouchListener(
    private val position: Int,
    private val recyclerView: RecyclerView, private val refreshLayout: SwipeRefreshLayout,
    private val feedItem: FeedItemDto,
    private val holder: CommentViewHolder, private val viewModel: FeedViewModel,
    private val comment: Comment
) : View.OnTouchListener {

    private var downX = 0f        // positions for
    private var downY = 0f        // the DOWN
    private var upX = 0f          // positions for
    private var upY = 0f          // the UP
    private var deltaX = 0f       // Distance between
    private var deltaY = 0f       // DOWN and UP
    /**
     * Set on DOWN and cleared by whichever comes first: a release, a cancel, or the 500 ms timer.
     */
    private var touchPending = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                touchPending = true

                // Still pressed after 500 ms: treat as a long press
                val timer = Timer()
                // The task runs on the Timer's own thread, so the flag is read and cleared in one
                // locked step, letting only one of the timer and the UP act.
                timer.schedule(500){
                    if (synchronized(this@ReelCommentTouchListener) { touchPending.also { touchPending = false } }) {
                        // postDelayed queues the task on the view's UI thread to run 200 ms later.
                        holder.binding.bottomDivider.postDelayed(
                            CommentLikeTask(position, recyclerView, refreshLayout, feedItem, holder, viewModel, comment),200)
                    }
                    // Cancelling the timer from inside its own task ends its thread after this
                    // run.
                    timer.cancel()
                }
            }
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y

                // Example: down (100,40), up (103,44) gives deltas 3 and 4, both within 5, so it
                // is a tap if still pending.
                deltaX = abs(downX - upX)
                deltaY = abs(downY - upY)

                // A tap may move at most 5 px
                if (deltaX <= 5 && deltaY <= 5 && touchPending) {
                    // The check above read the flag without the lock; this locked read-and-clear
                    // returns early if the timer took the press in between.
                    if (!synchronized(this) { touchPending.also { touchPending = false } }) return false
                    if (!AppUtils.isInternetAvailable(holder.binding.root.context)) {
                        AppUtils.showToast(
                            holder.binding.root.context,
                            "Please connect to internet",
                            Toast.LENGTH_LONG
                        )
                        return false
                    }
                    feedItem.position = position

                    feedItem.commentIdForLike = comment.commentId
                    // Any nonzero reaction, for example 3, sets the temporary reaction to 0; none
                    // sets it to 1.
                    if (feedItem.myCommentReactionType != 0) {
                        feedItem.myTempCommentReactionType = 0
                    } else {
                        feedItem.myTempCommentReactionType = 1
                    }
                    viewModel.selectFeedItem(feedItem)
                } else {
                    // A moved or already consumed press still clears the flag, so a later timer
                    // posts nothing.
                    synchronized(this) { touchPending = false }
                }
            }
            MotionEvent.ACTION_CANCEL -> synchronized(this) { touchPending = false }
        }
        return false  // Not consumed, so the click still fires
    }
}

package app.feed.ui2

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.AppUtils
import app.databinding2.FeedVideoCustomItemBinding
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.domain.model.response.Comment
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.math.abs

/**
 * Tells a quick tap from a long press on a comment. A tap toggles the comment reaction, and a long
 * press posts CommentLikeRunnable.
 */
class PostCommentTouchListener(
    private val position: Int,
    private val recyclerView: RecyclerView, private val refreshLayout: SwipeRefreshLayout,
    private val binding: FeedVideoCustomItemBinding, private val feedItem: FeedItemDto,
    private val holder: FeedViewHolder, private val viewModel: FeedViewModel,
    private val comment: Comment
) : View.OnTouchListener {

    private var downX = 0f        // positions for
    private var downY = 0f        // the DOWN
    private var upX = 0f          // positions for
    private var upY = 0f          // the UP
    private var deltaX = 0f       // Distance between
    private var deltaY = 0f       // DOWN and UP
    /**
     * Set on DOWN. An UP or the long-press timer clears it, so only the first of the two acts.
     */
    private var touchPending = false
    private var longPressTimer: Timer? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                synchronized(this) { touchPending = true }

                // Still pressed after 500 ms: treat as a long press
                longPressTimer?.cancel()
                val timer = Timer()
                longPressTimer = timer
                timer.schedule(500){
                    // This runs on the Timer's own thread, which each DOWN creates anew. The
                    // runnable reaches the UI thread through the view's postDelayed, 200 ms later.
                    val fire = synchronized(this@PostCommentTouchListener) {
                        val pending = touchPending
                        touchPending = false
                        pending
                    }
                    if (fire) {
                        binding.actionRow.postDelayed(
                            CommentLikeRunnable(position, recyclerView, refreshLayout, binding, feedItem, holder, viewModel, comment),200)
                    }
                    timer.cancel()
                }
            }
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y

                // Example: down at (100,40) and up at (103,44) give deltas 3 and 4, so this counts
                // as a tap.
                deltaX = abs(downX - upX)
                deltaY = abs(downY - upY)

                longPressTimer?.cancel()
                val pending = synchronized(this) {
                    val p = touchPending
                    touchPending = false
                    p
                }

                // A tap may move at most 5 px
                if (deltaX <= 5 && deltaY <= 5 && pending) {
                    // On this early return touchPending is already false, so the timer does not
                    // post the long-press runnable.
                    if (!AppUtils.isInternetAvailable(holder.binding.root.context)) {
                        AppUtils.showToast(
                            binding.root.context,
                            "Please connect to internet",
                            Toast.LENGTH_LONG
                        )
                        return false
                    }
                    feedItem.position = position

                    // The target comment id travels on the item, because selectFeedItem receives
                    // only the item.
                    feedItem.commentIdForLike = comment.commentId
                    // Toggle: any non-zero current comment reaction becomes 0, and 0 becomes 1.
                    if (feedItem.myCommentReactionType != 0) {
                        feedItem.myTempCommentReactionType = 0
                    } else {
                        feedItem.myTempCommentReactionType = 1
                    }
                    viewModel.selectFeedItem(feedItem)
                }
            }
        }
        return false  // Not consumed, so the click still fires
    }
}

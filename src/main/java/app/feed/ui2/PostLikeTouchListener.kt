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
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.math.abs

/**
 * Tells a tap from a long press on a post's like control. A tap sets the post reaction, and a long
 * press posts FeedLikeRunnable.
 */
class PostLikeTouchListener(private val position: Int, private val recyclerView: RecyclerView,
                            private val refreshLayout: SwipeRefreshLayout,
                            private val binding: FeedVideoCustomItemBinding, private val feedItem: FeedItemDto,
                            private val holder: FeedViewHolder, private val viewModel: FeedViewModel
    ) : View.OnTouchListener {

    private var downX = 0f        // positions for
    private var downY = 0f        // the DOWN
    private var upX = 0f          // positions for
    private var upY = 0f          // the UP
    private var deltaX = 0f       // Distance between
    private var deltaY = 0f       // DOWN and UP
    /**
     * True from DOWN until a release or the timer consumes the gesture; the first one to clear it
     * wins.
     */
    private var touchPending = false
    private var timer: Timer? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                touchPending = true

                // Still pressed after 500 ms: treat as a long press
                timer?.cancel()
                timer = Timer().also { t -> t.schedule(500){
                    // Runs on a fresh Timer thread for every DOWN. The work is handed to the
                    // view's handler with a further 200 ms delay.
                    if (touchPending) {
                        touchPending = false
                        binding.footerRow.postDelayed( FeedLikeRunnable(position, recyclerView, refreshLayout, binding, feedItem, holder, viewModel),200)
                    }
                    t.cancel()
                } }
            }
            MotionEvent.ACTION_UP -> {
                timer?.cancel()
                upX = event.x
                upY = event.y

                // Example: down (50,20), up (58,21) gives deltaX 8, which is over 5, so no tap;
                // the press ends without a reaction.
                deltaX = abs(downX - upX)
                deltaY = abs(downY - upY)

                // A tap may move at most 5 px
                if (deltaX <= 5 && deltaY <= 5 && touchPending) {
                    // Offline: a toast is shown and the gesture ends.
                    if (!AppUtils.isInternetAvailable(holder.binding.root.context)) {
                        AppUtils.showToast(
                            binding.root.context,
                            "Please connect to internet",
                            Toast.LENGTH_LONG
                        )
                        touchPending = false
                        return false
                    }
                    // The new value is derived from reactionType but written to
                    // myPostReactionType: non-zero gives 0, zero gives 1.
                    if (feedItem.reactionType != 0) {
                        feedItem.myPostReactionType = 0
                    } else {
                        feedItem.myPostReactionType = 1
                    }
                    // The chosen reaction travels on the item into shareFeedItem.
                    viewModel.shareFeedItem(feedItem)
                }
                touchPending = false
            }
        }
        return false  // Not consumed, so the click still fires
    }
}

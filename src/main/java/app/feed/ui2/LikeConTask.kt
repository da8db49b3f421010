/*
 * Runnable that checks connectivity, then sends a synthetic ACTION_UP to the holder's txtLikeCon
 * view and installs a like touch listener on that same view. It follows the same steps as
 * CommentLikeTask, but it has no comment.
 */
package app.feed.ui2

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.AppUtils
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel

class LikeConTask(
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val swipeRefresh: SwipeRefreshLayout,
    private val feedItem: FeedItemDto,
    private val owner: FeedMainListAdapter.FeedViewHolder,
    private val viewModel: FeedViewModel
) : Runnable {

    override fun run() {
        val b = owner
        val pos = position
        val rv = recyclerView
        val swipe = swipeRefresh
        val fi = feedItem
        val vm = viewModel

        // When offline, it shows a toast and returns, so no event is dispatched and no listener is
        // set.
        if (!AppUtils.isNetworkConnected(b.binding.root.context)) {
            AppUtils.showToast(b.binding.root.context, "Please connect to internet", 1)
            return
        }

        val y = SystemClock.uptimeMillis()
        val y2 = SystemClock.uptimeMillis() + 100
        val x1 = 0.0f
        val y1 = 0.0f
        // The event is built at (0, 0) with an event time 100 ms after its down time, and its meta
        // state is 0.
        val me = MotionEvent.obtain(y, y2, MotionEvent.ACTION_UP, x1, y1, 0)

        // Send a synthetic ACTION_UP to the like view before attaching the like listener
        b.binding.txtLikeCon.dispatchTouchEvent(me)

        // txtLikeCon is both the touch target and the text view passed to the listener. The
        // comment id is null and the last flag is true, where CommentLikeTask passes an id and
        // false.
        b.binding.txtLikeCon.setOnTouchListener(
            FeedMainListAdapter.FeedViewHolder.createLikeTouchListener(
                pos, b.binding.txtLikeCon, rv, swipe, fi, b, vm, null, true
            )
        )
    }
}

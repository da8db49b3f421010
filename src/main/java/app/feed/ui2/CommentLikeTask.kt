/*
 * Runnable that checks connectivity, then sends a synthetic ACTION_UP to a view holder's
 * comment-like layout and installs a like touch listener on it. Everything it uses comes from
 * constructor fields, and nothing is kept between runs.
 */
package app.feed.ui2

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.AppUtils
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.domain.model.response.Comment

class CommentLikeTask(
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val swipeRefresh: SwipeRefreshLayout,
    private val feedItem: FeedItemDto,
    private val owner: FeedMainListAdapter.FeedViewHolder,
    private val viewModel: FeedViewModel,
    private val comment: Comment
) : Runnable {

    override fun run() {
        val b = owner
        val pos = position
        val rv = recyclerView
        val swipe = swipeRefresh
        val fi = feedItem
        val vm = viewModel
        val cid = comment.commentId

        // When offline, it shows a toast and returns before touching the view, so no event is sent
        // and no listener is attached.
        if (!AppUtils.isNetworkConnected(b.binding.root.context)) {
            AppUtils.showToast(b.binding.root.context, "Please connect to internet", 1)
            return
        }

        val y = SystemClock.uptimeMillis()
        val y2 = SystemClock.uptimeMillis() + 100
        val x1 = 0.0f
        val y1 = 0.0f
        // The event sits at (0, 0). Its event time is 100 ms after its down time, both read from
        // uptimeMillis, and its meta state is 0.
        val me = MotionEvent.obtain(y, y2, MotionEvent.ACTION_UP, x1, y1, 0)

        // Send a synthetic ACTION_UP to the like view before attaching the like listener
        b.binding.layoutCommentLike.dispatchTouchEvent(me)

        // The listener gets tvCommentLike, the comment's id and false as its last flag.
        // LikeConTask passes a null id and true instead.
        b.binding.layoutCommentLike.setOnTouchListener(
            FeedMainListAdapter.FeedViewHolder.createLikeTouchListener(
                pos, b.binding.tvCommentLike, rv, swipe, fi, b, vm, cid, false
            )
        )
    }
}

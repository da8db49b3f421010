/*
 * Likes a comment row, but only when a network is available; offline it shows a toast and stops.
 * Online, it feeds a synthetic ACTION_UP to layoutCommentLike, then installs a touch listener from
 * createLikeTouchListener built with tvCommentLike, this comment's commentId and false as the last
 * flag.
 */
package app.feed.ui2

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contentui.isNetworkAvailable
import app.contentui.showToast
import app.databinding2.FeedVideoCustomItemBinding
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.domain.model.response.Comment

class CommentLikeRunnable(
    private val position : Int,
    private val recyclerView : RecyclerView,
    private val refreshLayout:SwipeRefreshLayout,
    private val binding : FeedVideoCustomItemBinding,
    private val feedItem: FeedItemDto,
    private val holder : FeedMainListAdapter.FeedViewHolder,
    private val viewModel:FeedViewModel,
    private val comment:Comment
) : Runnable {
    override fun run() {
        if(!binding.root.context.isNetworkAvailable()){
            binding.root.context.showToast("Please connect to internet", 1)
            return
        }
        // Down time is now and event time is 100 ms later, at (0, 0), with no meta state.
        var motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
        // Dispatch comes before setOnTouchListener, so the event reaches the listener the layout
        // had before this call.
        binding.layoutCommentLike.dispatchTouchEvent(motionEvent)
        binding.layoutCommentLike.setOnTouchListener(
            FeedMainListAdapter.FeedViewHolder.createLikeTouchListener(
                position, binding.tvCommentLike, recyclerView, refreshLayout, feedItem,holder,viewModel,comment.commentId,false
            )
        )
    }
}

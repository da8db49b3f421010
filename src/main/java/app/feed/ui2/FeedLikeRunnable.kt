/*
 * Likes a feed post when a network is available, or otherwise shows a toast and stops. Online, it
 * sends a synthetic ACTION_UP to footerRow and then replaces that row's touch listener with one
 * from createLikeTouchListener. That listener is built with txtLike, a null comment id and true as
 * the last flag.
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

class FeedLikeRunnable(
    private val position : Int,
    private val recyclerView : RecyclerView,
    private val refreshLayout:SwipeRefreshLayout,
    private val binding : FeedVideoCustomItemBinding,
    private val feedItem: FeedItemDto,
    private val holder : FeedMainListAdapter.FeedViewHolder,
    private val viewModel:FeedViewModel
) : Runnable {
    override fun run() {
        if(!binding.root.context.isNetworkAvailable()){
            binding.root.context.showToast("Please connect to internet", 1)
            return
        }
        // Down time is now and event time is 100 ms later, at (0, 0), with no meta state.
        var motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
        // The event is dispatched before the new listener is set, so footerRow's earlier listener
        // receives it.
        binding.footerRow.dispatchTouchEvent(motionEvent)
        binding.footerRow.setOnTouchListener(
            FeedMainListAdapter.FeedViewHolder.createLikeTouchListener(
                position, binding.txtLike, recyclerView, refreshLayout, feedItem,holder,viewModel,null,true
            )
        )
    }
}

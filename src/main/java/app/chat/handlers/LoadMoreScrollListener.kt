/*
 * Clears the unread-message state on scroll once the value from b1() equals the adapter's last
 * index, and only while unreadCount is above zero.
 */
package app.chat.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    val layoutManager: RecyclerView.LayoutManager,
    val fragment: ChatFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItem = (layoutManager as LinearLayoutManager).b1()
        if (lastVisibleItem == fragment.chatAdapter.itemCount - 1 && fragment.viewModel.unreadCount > 0) {
            fragment.isAutoScrolling = true
            fragment.refreshNewMessageMarkers()
            fragment.viewModel.unreadMarkerPosition = 0

            fragment.binding.headerText.visibility = View.INVISIBLE

            // With unreadCount back at zero the check fails on later scroll events, so this reset
            // and the delayed hideRunnable happen once per batch of unread messages.
            fragment.viewModel.unreadCount = 0

            // Run hideRunnable after 10 seconds
            fragment.mainHandler.postDelayed(fragment.hideRunnable, 10_000L)
        }
    }
}

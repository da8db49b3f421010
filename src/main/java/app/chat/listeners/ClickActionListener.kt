/*
 * On a click, passes the message currently bound to the holder to the adapter's onItemClick, and
 * does nothing if either is null.
 */
package app.chat.listeners

import android.view.View

class ClickActionListener(private val viewHolder: HandoutsAdapter.HandoutsViewHolder, val adapter: HandoutsAdapter) : View.OnClickListener{

    override fun onClick(view: View?) {
        viewHolder.binding.chatMessage?.let { chatMessage ->
            adapter.onItemClick?.let { it(chatMessage) }
        }
    }
}

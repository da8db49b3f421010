/*
 * On a row click, forwards the holder's bound chat message to the adapter's onItemClick, skipping
 * a null message or callback.
 */
package app.chat.listeners

import android.view.View

class HandoutsItemClickListener(private val viewHolder: HandoutsAdapter.HandoutsViewHolder, val adapter: HandoutsAdapter) : View.OnClickListener{
    override fun onClick(view: View?) {
        viewHolder.binding.chatMessage?.let { chatMessage ->
            adapter.onItemClick?.let { it(chatMessage) }
        }
    }
}

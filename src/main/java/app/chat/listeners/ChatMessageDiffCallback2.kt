/*
 * Tells DiffUtil that chat messages with the same id are the same item, and that a row needs
 * rebinding only when the two messages are not equal.
 */
package app.chat.listeners

import androidx.recyclerview.widget.DiffUtil
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class ChatMessageDiffCallback2 : DiffUtil.ItemCallback<ChatMessageResponse>() {
    override fun areContentsTheSame(oldItem: ChatMessageResponse, newItem: ChatMessageResponse): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ChatMessageResponse, newItem: ChatMessageResponse): Boolean {
        return oldItem.id == newItem.id
    }
}

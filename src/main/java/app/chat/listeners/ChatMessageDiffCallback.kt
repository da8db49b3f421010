/*
 * Tells ListAdapter that two chat messages are the same row when their ids match, and unchanged
 * only when the whole objects are equal.
 */
package app.chat.listeners

import androidx.recyclerview.widget.DiffUtil
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatMessageResponse>() {
    override fun areItemsTheSame(
        oldItem: ChatMessageResponse,
        newItem: ChatMessageResponse
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ChatMessageResponse,
        newItem: ChatMessageResponse
    ): Boolean {
        return oldItem == newItem
    }
}

/*
 * Compares users by id for both identity and contents, so a changed state under the same id causes
 * no rebind.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.model.ChatUserState

class HandRaiseDiffCallback : DiffUtil.ItemCallback<ChatUserState>() {
    override fun areItemsTheSame(oldItem: ChatUserState, newItem: ChatUserState): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ChatUserState, newItem: ChatUserState): Boolean {
        return oldItem.id == newItem.id
    }

}

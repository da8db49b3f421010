/*
 * Lists handout messages with one HandoutsSectionItemBinding row each. onBindViewHolder stores the
 * item in binding.chatMessage, and both click listeners read that field when the click happens, so
 * a recycled holder reports the message it currently shows. The whole row and the arrow icon both
 * forward to onItemClick.
 */
package app.chat.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HandoutsSectionItemBinding
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class HandoutsAdapter : ListAdapter<ChatMessageResponse, RecyclerView.ViewHolder>(HandoutsDiffCallback()){

    /**
     * While this is null, taps on a row or its arrow do nothing, and it can be assigned or
     * replaced at any time because the listeners read it on each click.
     */
    var onItemClick :((ChatMessageResponse) -> Unit)? = null

    inner class HandoutsViewHolder(val binding: HandoutsSectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder rather than on every bind, because they look up
         * the bound message when clicked.
         */
        init {
            itemView.setOnClickListener(HandoutsItemClickListener(this, this@HandoutsAdapter))
            binding.ivArrow.setOnClickListener(ClickActionListener(this@HandoutsViewHolder, this@HandoutsAdapter))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = HandoutsSectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HandoutsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HandoutsViewHolder).apply {
            binding.apply {
                chatMessage = getItem(position)
                // Forces the binding to update before the row is laid out, not on the next frame.
                executePendingBindings()
            }
        }
    }
}

/**
 * Rows are matched by message id, so a message whose id changes is treated as a removal plus an
 * insertion.
 */
class HandoutsDiffCallback : DiffUtil.ItemCallback<ChatMessageResponse>() {
    override fun areItemsTheSame(oldItem: ChatMessageResponse, newItem: ChatMessageResponse): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ChatMessageResponse, newItem: ChatMessageResponse): Boolean {
        // Items are compared by equality, so an item with the same id but changed fields is rebound.
        return oldItem == newItem
    }
}

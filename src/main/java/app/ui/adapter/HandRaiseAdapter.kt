/*
 * Lists ChatUserState entries through data-bound preview rows. ListAdapter computes list changes
 * with HandRaiseDiffCallback, and each bind hands the row's item to the binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPreviewBinding
import app.chat.model.ChatUserState

class HandRaiseAdapter : ListAdapter<ChatUserState, RecyclerView.ViewHolder>(HandRaiseDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only creates HandRaiseViewHolder.
        val viewHolder = holder as HandRaiseViewHolder
        viewHolder.binding.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToParent lets RecyclerView attach the row itself.
        val binding = ItemPreviewBinding.inflate(
            inflater,
            parent,
            false
        )
        return HandRaiseViewHolder(binding)
    }

    inner class HandRaiseViewHolder(val binding: ItemPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)

}

/*
 * Shows DataSaverState options in a RecyclerView and reports clicks to the activity passed in.
 * Assigning items diffs the old list against the new one and dispatches only the changed rows.
 * Click listeners are attached once per view holder. They report the holder's position at click
 * time, so rows that move after binding still report correctly.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectorListItemBinding
import model.DataSaverState
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlin.properties.Delegates

class SelectorAdapter(callback: IVSPlayerActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The observable callback fires after the new list is stored, so getItemCount already returns
     * the new size while the updates are dispatched. The diff runs synchronously on the assigning
     * thread.
     */
    var items by Delegates.observable(listOf<DataSaverState>()) { _, old, new ->
        DiffUtil.calculateDiff(SelectorDiffCallback(old, new)).dispatchUpdatesTo(this)
    }

    /**
     * The activity is assigned directly, so it must implement SelectorItemListener.
     */
    val listener: SelectorItemListener = callback

    class SelectorDiffCallback(
        private val oldItems: List<DataSaverState>,
        private val newItems: List<DataSaverState>
    ) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same option when their id matches.
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents use DataSaverState's equals, so any difference it detects rebinds the row.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SelectorListItemBinding.inflate(inflater, parent, false)
        return SelectorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as SelectorViewHolder
        val item = items[position]
        vHolder.binding.item = item
    }


    /**
     * As a fun interface it can also be implemented with a lambda.
     */
    fun interface SelectorItemListener {
        fun onItemClick(position: Int)
    }

    inner class SelectorViewHolder(val binding: SelectorListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both the row and its radio button report the click, so tapping either one selects that
         * row.
         */
        init {
            itemView.setOnClickListener(SelectorItemClickListener(this@SelectorAdapter , this))
            binding.radioButton.setOnClickListener(SelectorItemClickListener(this@SelectorAdapter , this))
        }
    }
}

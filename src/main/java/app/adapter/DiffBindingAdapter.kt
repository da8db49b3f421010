package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over data-binding rows: subclasses make a row's binding and fill it, and say when
 * two items are the same; submitList diffs the new list against the shown one.
 */
abstract class DiffBindingAdapter private constructor(diff: ItemDiff) :
    ListAdapter<Any, DiffBindingAdapter.BindingHolder>(diff) {

    constructor() : this(ItemDiff())

    init {
        diff.adapter = this
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    abstract fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding

    abstract fun bind(binding: ViewDataBinding, data: Any, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        bind(holder.binding, getItem(position), position)
        holder.binding.executePendingBindings()
    }

    @SuppressLint("DiffUtilEquals")
    private class ItemDiff : DiffUtil.ItemCallback<Any>() {
        // Set by the adapter it was made for, as soon as that adapter exists.
        lateinit var adapter: DiffBindingAdapter
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = adapter.areItemsTheSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = adapter.areContentsTheSame(oldItem, newItem)
    }
}

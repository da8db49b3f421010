package app.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a card pager: each page is bound through [onBindViewHolder2], which the pager's own
 * binding step calls for every position.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun onBindViewHolder2(holder: VH, position: Int)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder2(holder, position)
}

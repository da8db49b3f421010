/*
 * On click, passes the holder's current absolute adapter position to the adapter's listener.
 */
package app.ui.adapter

import android.view.View

class SelectorItemClickListener(adapter : SelectorAdapter , holder : SelectorAdapter.SelectorViewHolder) :
    View.OnClickListener {
    private val adapter = adapter
    private val holder = holder
    override fun onClick(view: View) {
        adapter.listener.onItemClick(holder.absoluteAdapterPosition)
    }

}

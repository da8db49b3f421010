/*
 * Shows BookmarksData rows through data binding. ListAdapter diffs each submitted list with
 * BookmarksDiffCallback, and a row click is forwarded to onItemClick with that row's item.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookmarkItemBinding
import com.cynerix.ivs.chat.repository.models.BookmarksData

class BookmarksAdapter : ListAdapter<BookmarksData, RecyclerView.ViewHolder>(BookmarksDiffCallback()) {
    /**
     * Null means clicks do nothing. The value is read at click time, so setting it after binding
     * still takes effect.
     */
    var onItemClick: ((BookmarksData) -> Unit)? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BookmarksViewHolder.
        val vHolder = holder as BookmarksViewHolder
        val aData = getItem(position)
        // A new listener per bind captures this position's item and routes the click to
        // onItemClick.
        val listener = View.OnClickListener { onItemClick?.invoke(aData) }
        vHolder.binding.clickListener = listener
        vHolder.binding.bookmark = aData

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToParent leaves adding the row view to RecyclerView.
        val binding = BookmarkItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return BookmarksViewHolder(binding)
    }

    inner class BookmarksViewHolder(val binding: BookmarkItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

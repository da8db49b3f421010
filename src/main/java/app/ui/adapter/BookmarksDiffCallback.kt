/*
 * Uses the name both for identity and for contents, so an entry whose name is unchanged is never
 * rebound, even if its other fields differ.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynerix.ivs.chat.repository.models.BookmarksData

class BookmarksDiffCallback : DiffUtil.ItemCallback<BookmarksData>() {
    override fun areItemsTheSame(oldItem: BookmarksData, newItem: BookmarksData): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: BookmarksData, newItem: BookmarksData): Boolean {
        return oldItem.name == newItem.name
    }

}

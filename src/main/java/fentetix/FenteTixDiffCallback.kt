/*
 * Tells the list adapter how to diff language items: both identity and content are judged by id
 * alone.
 */
package fentetix

import androidx.recyclerview.widget.DiffUtil

import app.feed.FenteTix

class FenteTixDiffCallback : DiffUtil.ItemCallback<FenteTix>() {

    override fun areItemsTheSame(oldItem: FenteTix, newItem: FenteTix): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FenteTix, newItem: FenteTix): Boolean =
        oldItem.id == newItem.id

}

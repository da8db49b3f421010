/*
 * Shows the language options as a list of cards and reports a tapped card to the callback given at
 * construction. Items come in through submitList, which diffs them with FenteTixDiffCallback. Each
 * bind then attaches a fresh click listener holding that item and copies the item's selection flag
 * and language name into the row binding. The adapter keeps no selection state of its own; it only
 * reads isSelected from the items.
 */
package fentetix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding2.AbstractFeedLangBinding
import app.feed.FenteTix

import com.caldanix.android.R

class FenteTixAdapter(private val onSelectionCallback: OnSelectionCallback) : ListAdapter<FenteTix, FenteTixAdapter.ViewHolder>(FenteTixDiffCallback()) {

    interface OnSelectionCallback {
        fun onItemSelected(fenteTix: FenteTix)
    }

    class ViewHolder(val fenteTixItemBinding: AbstractFeedLangBinding) :
        RecyclerView.ViewHolder(fenteTixItemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FenteTixAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return FenteTixAdapter.ViewHolder(
            AbstractFeedLangBinding.inflate(
                layoutInflater,
                parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.fenteTixItemBinding.root.setOnClickListener(FenteTixClickListener(position, item, onSelectionCallback))
        // INVISIBLE hides the check image but keeps its space, so titles line up across selected
        // and unselected rows.
        holder.fenteTixItemBinding.imageView.visibility = if (item.isSelected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        holder.fenteTixItemBinding.cardView.isSelected = item.isSelected
        holder.fenteTixItemBinding.titleText.text = item.language
    }
}

/*
 * Shows ContinueVideo items in a list on top of DiffBindingAdapter. createBinding inflates one
 * ContinueVideoBinding per row, bind fills the row and wires its click, and the two comparison
 * methods let the base class diff old and new items.
 */
package app.mylibrary.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.databinding2.ContinueVideoBinding
import com.caldanix.android.mylibrary.domain.model.ContinueVideo

class ContinueVideoAdapter : DiffBindingAdapter() {

    /**
     * While this is null, taps on a row do nothing; when set, it gets the tapped item and the
     * position that bind received.
     */
    var onItemClick: ((ContinueVideo, Int) -> Unit)? = null

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItemModel = oldItem as ContinueVideo
        val newItemModel = newItem as ContinueVideo
        return oldItemModel == newItemModel
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItemModel = oldItem as ContinueVideo
        val newItemModel = newItem as ContinueVideo
        return oldItemModel.videoId == newItemModel.videoId
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return ContinueVideoBinding.inflate(inflater, parent, false)
    }

    /**
     * The casts expect every item to be a ContinueVideo and every binding to come from
     * createBinding; anything else throws ClassCastException.
     */
    override fun bind(bind: ViewDataBinding, item: Any, position: Int) {
        val binding = bind as ContinueVideoBinding
        val itemModel = item as ContinueVideo
        binding.video = itemModel
        binding.root.setOnClickListener {
            onItemClick?.invoke(itemModel, position)
        }
    }

}

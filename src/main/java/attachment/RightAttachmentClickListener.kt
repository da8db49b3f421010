/*
 * Shows the attached images as a diffed list. Submitted lists are matched by file path for
 * identity and by equals for content. Each row loads its image from the local file and reports its
 * remove tap through onDelete.
 */
package attachment

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RecyclerItemUploadedImageBinding
import com.caldanix.android.R
import upload.UploadedImageItem
import java.io.File

/** The images attached to a problem report, each with a remove button calling onDelete. */
class RightAttachmentClickListener :
    ListAdapter<UploadedImageItem, RightAttachmentClickListener.Holder>(Diff) {

    /**
     * A no-op until the owning screen assigns it; it receives the item bound to the tapped row.
     */
    var onDelete: (UploadedImageItem) -> Unit = {}

    class Holder(val binding: RecyclerItemUploadedImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_item_uploaded_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.image.setImageURI(Uri.fromFile(File(item.path)))
        /**
         * The lambda captures this bind's item, so a recycled row reports the item it was last
         * bound to.
         */
        holder.binding.remove.setOnClickListener { onDelete(item) }
    }

    private object Diff : DiffUtil.ItemCallback<UploadedImageItem>() {
        override fun areItemsTheSame(oldItem: UploadedImageItem, newItem: UploadedImageItem) = oldItem.path == newItem.path
        override fun areContentsTheSame(oldItem: UploadedImageItem, newItem: UploadedImageItem) = oldItem == newItem
    }
}

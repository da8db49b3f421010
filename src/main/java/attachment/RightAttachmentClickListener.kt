package attachment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldanix.android.R
import upload.UploadedImageItem
import java.io.File

/** The images attached to a problem report, each with a remove button calling onDelete. */
class RightAttachmentClickListener :
    ListAdapter<UploadedImageItem, RightAttachmentClickListener.Holder>(Diff) {

    var onDelete: (UploadedImageItem) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_uploaded_image)
        val delete: ImageView = view.findViewById(R.id.iv_remove_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_uploaded_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.image.setImageURI(Uri.fromFile(File(item.path)))
        holder.delete.setOnClickListener { onDelete(item) }
    }

    private object Diff : DiffUtil.ItemCallback<UploadedImageItem>() {
        override fun areItemsTheSame(oldItem: UploadedImageItem, newItem: UploadedImageItem) = oldItem.path == newItem.path
        override fun areContentsTheSame(oldItem: UploadedImageItem, newItem: UploadedImageItem) = oldItem == newItem
    }
}

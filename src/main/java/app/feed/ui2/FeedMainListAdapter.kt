package app.feed.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.contentui.SingleUseValue
import com.bumptech.glide.Glide
import com.caldanix.android.R
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The feed items of a list screen, one card each (title, date, picture). Tapping a card hands the
 * item to [feedViewModel]'s feedItemLiveData, whose observer opens it.
 */
class FeedMainListAdapter(
    private val activity: AppCompatActivity,
    private val feedCommentViewModel: FeedCommentViewModel,
    private val feedViewModel: FeedViewModel,
    private val recyclerView: RecyclerView,
    private val onItemRemoved: (FeedItemDto) -> Unit
) : RecyclerView.Adapter<FeedMainListAdapter.ViewHolder>() {

    val items = ArrayList<FeedItemDto>()

    fun addItems(list: List<FeedItemDto>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Drops the item with [item]'s feed id; an item not listed changes nothing. */
    fun removeItem(item: FeedItemDto) {
        val position = items.indexOfFirst { it.feedId == item.feedId }
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** Puts [item] in place of the listed item with its feed id and redraws that row. */
    fun updateItem(item: FeedItemDto) {
        val position = items.indexOfFirst { it.feedId == item.feedId }
        if (position >= 0) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feed_custom_current_affair_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.position = position
        holder.title.text = item.title
        holder.date.text = item.createdAt?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(it)) }
        if (!item.thumbnailUrl.isNullOrEmpty()) {
            Glide.with(holder.itemView).load(item.thumbnailUrl).into(holder.image)
        }
        holder.itemView.setOnClickListener {
            feedViewModel.feedItemLiveData.value = SingleUseValue(item)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_feed_ca_name)
        val date: TextView = view.findViewById(R.id.tv_feed_ca_date_time)
        val image: ImageView = view.findViewById(R.id.iv_feed_ca)
    }
}

package app.feed.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.contentui.SingleUseValue
import app.databinding2.FeedVideoCustomItemBinding
import com.bumptech.glide.Glide
import com.caldanix.android.R
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedShareViewModel
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The post card's holder under the name the card's click handlers use. */
typealias FeedViewHolder = FeedMainListAdapter.FeedViewHolder

/**
 * The feed items of a list screen, one card each: a current-affairs card (title, date, picture),
 * or for the other types a post card whose bookmark and comment controls act on the post. Tapping
 * a card hands the item to [feedViewModel]'s feedItemLiveData, whose observer opens it.
 */
class FeedMainListAdapter(
    private val activity: AppCompatActivity,
    private val feedCommentViewModel: FeedCommentViewModel,
    private val feedViewModel: FeedViewModel,
    private val recyclerView: RecyclerView,
    private val onItemRemoved: (FeedItemDto) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

    override fun getItemViewType(position: Int): Int =
        if (items[position].feedType == "CURRENT_AFFAIRS") R.layout.feed_custom_current_affair_item else R.layout.feed_video_custom_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.feed_video_custom_item) {
            FeedViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false), activity)
        } else {
            ViewHolder(inflater.inflate(viewType, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        item.position = position
        val date = item.createdAt?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(it)) }
        if (holder is FeedViewHolder) {
            val binding = holder.binding
            binding.includedLayout?.tvFeedTitle?.text = item.title
            binding.includedLayout?.tvFeedDate?.text = date
            binding.textView1.text = item.commentsCount
            if (!item.thumbnailUrl.isNullOrEmpty()) {
                Glide.with(holder.itemView).load(item.thumbnailUrl).into(binding.coverImage)
            } else {
                Glide.with(holder.itemView).clear(binding.coverImage)
            }
            binding.includedLayout?.bookmark?.setOnClickListener(PostBookmarkClick(item, holder, feedViewModel))
            val share = ViewModelProvider(activity)[FeedShareViewModel::class.java]
            binding.textView7.setOnClickListener(PostCommentClick(item, feedViewModel, holder, binding, share, position))
        } else if (holder is ViewHolder) {
            holder.title.text = item.title
            holder.date.text = date
            if (!item.thumbnailUrl.isNullOrEmpty()) {
                Glide.with(holder.itemView).load(item.thumbnailUrl).into(holder.image)
            } else {
                Glide.with(holder.itemView).clear(holder.image)
            }
        }
        holder.itemView.setOnClickListener {
            feedViewModel.feedItemLiveData.value = SingleUseValue(item)
        }
    }

    /** A post card ([binding]) of [activity]'s list. */
    class FeedViewHolder(val binding: FeedVideoCustomItemBinding, val activity: AppCompatActivity) : RecyclerView.ViewHolder(binding.root) {
        /** Tells the user, at [anchor], that the post takes no comments. */
        fun showCommentsDisabledMessage(anchor: View) {
            Toast.makeText(anchor.context, R.string.feed_comments_disabled, Toast.LENGTH_SHORT).show()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_feed_ca_name)
        val date: TextView = view.findViewById(R.id.tv_feed_ca_date_time)
        val image: ImageView = view.findViewById(R.id.iv_feed_ca)
    }
}

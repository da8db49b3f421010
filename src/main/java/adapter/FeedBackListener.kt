/*
 * Keeps its own list of rating options, and each bound row's star bar writes back into the option
 * it shows. The options themselves are the state shared with the caller, so after a position event
 * the caller's objects already hold the new rating.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contentui.SingleUseValue
import app.databinding2.RatingBinding
import com.caldanix.android.R
import com.caldanix.android.models.RatingOptionListData
import com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel

/**
 * The rating dialog's options, one star bar each. A changed rating is kept on its option, and
 * the option's position goes out once through the view model's resultEvent.
 */
class FeedBackListener(
    private val activity: Activity,
    private val viewModel: FeedBackRatingDialogViewModel
) : RecyclerView.Adapter<FeedBackListener.Holder>() {

    class Holder(val binding: RatingBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<RatingOptionListData>()

    /**
     * Copies the references into the adapter's own list, so the caller's list can change without
     * touching the adapter. Ratings set later still land on the caller's option objects.
     */
    fun submitList(list: List<RatingOptionListData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_feed_back_rating_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.label.text = item.parentOptionName
        // Detaches the old listener before setting the rating. Otherwise, on a recycled row,
        // setRating would fire the previous item's listener, overwrite that item's feedback and
        // post a stray event.
        holder.binding.ratingBar.setOnRatingBarChangeListener(null)
        holder.binding.ratingBar.setRating(item.feedback)
        holder.binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            item.feedback = rating.toInt()
            // Reads the position when the change happens rather than capturing the bound position,
            // so it stays correct if rows moved. It is NO_POSITION (-1) when the holder is not
            // bound.
            viewModel.resultEvent.value = SingleUseValue(holder.bindingAdapterPosition)
        }
    }
}

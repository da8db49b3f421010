/*
 * Binds a list of CrossSellModel items into RecyclerView rows, inflating a data-bound item layout
 * for each new holder. Each bind loads a rounded, cross-faded thumbnail with Glide and shows the
 * title lines joined by newlines. It then toggles the offer views and shows either the discounted
 * price with the base price and a percent-off label, or only the base price. Tapping a row hands
 * that row's item to the callback given to the constructor.
 */
package app.crosssell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CrossSellListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.caldanix.android.R
import com.caldanix.android.models.CrossSellModel
import clicks.ViewClickBinder
import unnamed.ListJoiner

class CrossSellAdapter(private val courseList : List<CrossSellModel>, private val param : (CrossSellModel) -> Unit) :
    RecyclerView.Adapter<CrossSellAdapter.CrossSellViewHolder>(){
    override fun getItemCount(): Int {
        return courseList.size
    }

    override fun onBindViewHolder(holder: CrossSellViewHolder, position: Int) {
        val course = courseList[position]
        val binding = holder.binding
        // A tenth-size load of the same URL serves as a quick preview while the full image
        // cross-fades in, and the placeholder shows until either arrives; corners are rounded with
        // a 15 px radius after center cropping.
        Glide.with(binding.root.context)
            .load(course.thumbnail)
            .thumbnail(Glide.with(binding.root.context).asDrawable().load(course.thumbnail).sizeMultiplier(0.1f))
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.course_thumbnail_placeholder)
            .centerCrop()
            .transform(RoundedCorners(15))
            .into(binding.imageView)

        val courseTitle = ListJoiner.join(course.courseTitle, "\n")
        binding.titleText.text = courseTitle

        val isOfferAvailable = course.isOfferAvailable
        val offerView = binding.subtitleText
        val offerDivider = binding.iconView
        // The offer views show only when isOfferAvailable is exactly 1; null or any other value
        // hides them as INVISIBLE, so they still keep their space in the row.
        if (isOfferAvailable != null && isOfferAvailable == 1) {
            offerView.visibility = View.VISIBLE
            offerDivider.visibility = View.VISIBLE
        } else {
            offerDivider.visibility = View.INVISIBLE
            offerView.visibility = View.INVISIBLE
        }

        val discountedPrice = course.packageDiscountPrice2
        val discountedAmount = binding.labelText
        val discountPercentageTxt = binding.detailText
        val discountTypeTxt = binding.extraText
        // A null or zero discount price takes the else branch, which shows only the base price.
        if(discountedPrice != null && discountedPrice != 0) {
            // These are set visible again because a recycled holder may still carry GONE from an
            // earlier item.
            discountTypeTxt.visibility = View.VISIBLE
            discountPercentageTxt.visibility = View.VISIBLE
            discountedAmount.text = "₹ " + course.packageDiscountPrice2
            discountPercentageTxt.text = "₹ " + course.packageBasePrice

            var discountPercentage = ""
            // A non-null base price is required once a discount exists, since the !! throws
            // otherwise.
            val price = course.packageBasePrice!!
            val discountPrice = course.packageDiscountPrice2!!
            if (discountPrice == 0) {
                discountPercentage = ""
            } else {
                // Float division followed by toInt truncates the result: a base of 1000 with a
                // discount price of 750 gives 25, and 999 with 750 gives 24.92, shown as 24.
                discountPercentage = (((price - discountPrice) / (price * 1.0f)) * 100).toInt().toString()
            }

            // When the truncated percentage is 0, for example when the discount price equals the
            // base price, the label is removed with GONE.
            if(discountPercentage.isNotEmpty() && discountPercentage != "0") {
                discountTypeTxt.text = "($discountPercentage% off)"
            } else {
                discountTypeTxt.visibility = View.GONE
            }

        } else {
            discountTypeTxt.visibility = View.GONE
            discountPercentageTxt.visibility = View.GONE
            discountedAmount.text = "₹ " + course.packageBasePrice
        }

        // The lambda captures this row's course, so a tap reports the item bound at this position.
        ViewClickBinder.bindClick(holder.binding.root) {
            param(course)
        }
    }

    /**
     * The holder keeps the binding, so onBindViewHolder can reach the row's views directly.
     */
    inner class CrossSellViewHolder(val binding: CrossSellListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrossSellViewHolder {
        /**
         * The last argument is false because RecyclerView attaches the row to its parent itself.
         */
        val binding: CrossSellListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.cross_sell_list_item, parent, false)
        return CrossSellViewHolder(binding)
    }
}

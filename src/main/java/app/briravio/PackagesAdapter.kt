/*
 * Binds one card per course package, filling a data-bound holder with the title, a validity line,
 * a best-value badge, tier artwork and a freshly built feature list. The package list is fixed at
 * construction and read by position. Binding happens in onBindViewHolder2 and acts only on
 * PackageViewHolder instances.
 */
package app.briravio

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.utils.AppUtils
import app.databinding2.AbstractPackBinding
import bindings.TvFeatureViewBinding
import com.caldanix.android.R
import com.caldanix.android.models.response.CoursePackage

class PackagesAdapter(private val packs: List<CoursePackage>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches item views itself.
        val v = DataBindingUtil.inflate<AbstractPackBinding>(
            layoutInflater,
            R.layout.fragment_single_pack, parent, false
        )
        return PackageViewHolder(v)
    }

    override fun getItemCount(): Int {
        return packs.size
    }

    override fun onBindViewHolder2(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unchanged.
        if (holder is PackageViewHolder) {
            val cp = packs[position]
            holder.binding.titleText.text = cp.packageName
            var validityYrs = ""
            // Months are joined with "+" only when there is extra offer validity: validity 12 with
            // offerValidity 0 gives "12", and with offerValidity 3 it gives "12+3".
            validityYrs = if (cp.offerValidity == 0) {
                cp.validity.toString()
            } else {
                cp.validity.toString() + "+" + cp.offerValidity
            }
            // The three pieces from getColoredSpanned are joined with spaces and parsed by
            // Html.fromHtml, so the text reads like "Validity - 12+3 Months" with the number in
            // its own color.
            val black = AppUtils.getColoredSpanned("Validity -", "#000000")
            val annualTxt = AppUtils.getColoredSpanned(validityYrs, "#4DB812")
            val after = AppUtils.getColoredSpanned("Months", "#000000")

            val streamText = Html.fromHtml("$black $annualTxt $after")
            holder.binding.validityText.text = streamText
            // INVISIBLE keeps the badge's space in the layout. Only bestSelling == 1 shows the
            // badge, and any other value hides it.
            holder.binding.bestValueText.visibility = if (cp.bestSelling == 1) View.VISIBLE else View.INVISIBLE

            // "silver" and "gold" select their own badge and title background. Any other slug,
            // including an unknown one, gets the platinum artwork.
            when(cp.packageSlug) {
                "silver" -> {
                    val b = holder.binding
                    val drawable = b.root.context.getDrawable(R.drawable.ic_pack_badge_silver)
                    val shape = b.root.context.getDrawable(R.drawable.gred_bg_silver)
                    b.badgeImage.setImageDrawable(drawable)
                    b.titleText.background = shape
                }
                "gold" -> {
                    val b = holder.binding
                    val drawable = b.root.context.getDrawable(R.drawable.ic_pack_badge_gold)
                    val shape = b.root.context.getDrawable(R.drawable.gred_bg_gold)
                    b.badgeImage.setImageDrawable(drawable)
                    b.titleText.background = shape
                }
                else -> {
                    val b = holder.binding
                    val drawable = b.root.context.getDrawable(R.drawable.ic_pack_badge_platinum)
                    val shape = b.root.context.getDrawable(R.drawable.gred_bg_platinum)
                    b.badgeImage.setImageDrawable(drawable)
                    b.titleText.background = shape
                }
            }

            // Holders are recycled, so the old rows must be cleared first; otherwise a reused card
            // would keep the previous pack's features and add the new ones after them.
            holder.binding.featureLayout.removeAllViews()
            for ((index, features) in cp.features.withIndex()) {
                // Each feature row is inflated with no parent and is attached by the addView call
                // below.
                val tvFeatureBinding = DataBindingUtil.inflate<TvFeatureViewBinding>(
                    LayoutInflater.from(holder.binding.root.context),
                    R.layout.tv_feature_view,
                    null,
                    false
                )
                tvFeatureBinding.rootText.text = features.featureName
                // Status 1 puts a check icon at the start of the row, and any other status puts a
                // cancel icon there. The top, end and bottom drawables are cleared.
                tvFeatureBinding.rootText.setCompoundDrawablesWithIntrinsicBounds(
                    if (features.status == 1) tvFeatureBinding.rootText.context.getDrawable(
                        R.drawable.ic_check_circle
                    ) else tvFeatureBinding.rootText.context.getDrawable(R.drawable.ic_cancel_circle), null, null, null
                )
                holder.binding.featureLayout.addView(tvFeatureBinding.root)
            }
        }
    }

    /**
     * This only forwards to the superclass, so payloads get no special handling here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The holder keeps the binding so that bind code can reach the card's views directly.
     */
    class PackageViewHolder(val binding: AbstractPackBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Lists AddOns rows in a diffing list adapter, with the formatted selling price as each row's
 * title and the course title as its subtitle. Rows are matched by course id and redrawn when any
 * field differs.
 */
package payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.databinding2.TitleSubtitleBinding
import app.util.math.MathUtils
import com.caldanix.android.models.response.AddOns

class AddOnsAdapter : DiffBindingAdapter() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as AddOns
        newItem as AddOns
        // Identity is the course id alone, so two add-ons for the same course are treated as one
        // row whose contents changed.
        return oldItem.courseId == newItem.courseId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as AddOns
        newItem as AddOns
        // Data-class style equality, so a change in price or title rebinds the row.
        return oldItem == newItem
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return TitleSubtitleBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ViewDataBinding, data: Any, position: Int) {
        binding as TitleSubtitleBinding
        data as AddOns
        // MathUtils.formatWithCommas formats the price for display; the row shows no currency
        // symbol.
        binding.title = MathUtils.formatWithCommas(data.sellingPrice)
        binding.subtitle = data.courseTitle
    }
}

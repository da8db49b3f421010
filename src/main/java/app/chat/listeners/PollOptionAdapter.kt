/*
 * Draws each poll option as a vertical bar whose height is the option's response percentage of a
 * fixed dimension, with a percentage label and the option bound to the row. The bar's layout
 * params are rebuilt on every bind, so a recycled row never keeps an earlier option's height.
 * Options are matched across updates by option number.
 */
package app.chat.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.setVisible
import app.databinding.PollOptionBinding
import app.resources.LayoutResources
import app.resources.R_dimen
import com.cynerix.ivs.chat.repository.models.OptionsModel

class PollOptionAdapter :
    ListAdapter<OptionsModel, RecyclerView.ViewHolder>(PollOptionDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as PollOptionViewHolder
        val item = getItem(position)
        val parentHeight =
            holderItem.itemView.resources.getDimension(R_dimen.height_150).toInt()

        // Height is the percentage times the height_150 dimension over 100, truncated to whole
        // pixels: 40% of 300 px gives 120, and 33.3% gives 99.9, then 99. A null percentage gives
        // 0.
        val progress: Float = if (item.responsePercentage != null) {
            (item.responsePercentage ?: 0f) * parentHeight / 100
        } else {
            0.toFloat()
        }

        val layoutParams = ConstraintLayout.LayoutParams(
            holderItem.itemView.resources.getDimension(app.resources.R_dimen.width_24).toInt(),
            progress.toInt()
        )
        // constraints on the parent and on the label view, then the margins
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        layoutParams.bottomToTop = holderItem.binding.labelText.id
        layoutParams.bottomMargin =
            holderItem.itemView.resources.getDimension(app.resources.R_dimen.margin_6)
                .toInt()
        // The gone margin applies when the label is gone, so the bar keeps the same gap either
        // way.
        layoutParams.goneBottomMargin =
            holderItem.itemView.resources.getDimension(app.resources.R_dimen.margin_6)
                .toInt()


        val poll = holderItem.binding.progressBar
        poll.layoutParams = layoutParams
        // The bar is always drawn full; its height, not its progress value, shows the share.
        poll.progress = 100
        poll.setVisible(item.responsePercentage != null)
        // A float percentage prints with its decimal, so 40 shows as "40.0 %", while null falls
        // back to the integer 0 and shows "0 %".
        holderItem.binding.percentText.text = (item.responsePercentage ?: 0).toString() + " " + "%"
        // Writes the zero-based position into the item itself before the item is bound.
        item.alphabetIndex = position
        holderItem.binding.setOption(item)
        holderItem.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<PollOptionBinding>(
            LayoutInflater.from(parent.context),
            LayoutResources.leader_board_progress_item,
            parent,
            false
        )
        return PollOptionViewHolder(binding)
    }

    inner class PollOptionViewHolder(val binding: PollOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    class PollOptionDiffCallback : DiffUtil.ItemCallback<OptionsModel>() {
        override fun areContentsTheSame(oldItem: OptionsModel, newItem: OptionsModel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: OptionsModel, newItem: OptionsModel): Boolean {
            return oldItem.optionNumber == newItem.optionNumber
        }

    }
}

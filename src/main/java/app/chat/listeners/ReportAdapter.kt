/*
 * Lists report issues as single-choice rows and passes the tapped issue to onReportSelected. Each
 * holder attaches a ReportItemClickListener to both the row and its radio button once, at
 * creation. The listener reads the bound item at click time, so a recycled holder reports the
 * issue it now shows. Issues are matched by title, so two with the same title count as one item
 * for DiffUtil.
 */
package app.chat.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioOptionBinding
import app.resources.LayoutResources
import app.metadata.Issue

class ReportAdapter :
    ListAdapter<Issue, RecyclerView.ViewHolder>(ReportDiffCallback()) {

    /**
     * While this stays null, taps select nothing.
     */
    var onReportSelected: ((Issue) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as ReportViewHolder
        val item = getItem(position)
        holderItem.binding.item = item
        holderItem.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RadioOptionBinding>(
            LayoutInflater.from(parent.context),
            LayoutResources.row_report_single_item,
            parent,
            false
        )
        return ReportViewHolder(binding)

    }

    inner class ReportViewHolder(val binding: RadioOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener(
                ReportItemClickListener(
                    this@ReportViewHolder,
                    this@ReportAdapter
                )
            )
            // The radio button gets its own listener, so a tap on the button itself also reports
            // the issue.
            binding.radioButton.setOnClickListener(
                ReportItemClickListener(
                    this@ReportViewHolder,
                    this@ReportAdapter
                )
            )
        }


    }

    class ReportDiffCallback : DiffUtil.ItemCallback<Issue>() {
        override fun areContentsTheSame(oldItem: Issue, newItem: Issue): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Issue, newItem: Issue): Boolean {
            return oldItem.issueTitle == newItem.issueTitle
        }
    }
}

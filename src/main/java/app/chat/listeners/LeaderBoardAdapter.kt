/*
 * Shows cumulative leaderboard entries in the order of the submitted list. Each bind writes a rank
 * and, for the current user, a replacement display name onto the item itself before handing it to
 * the binding. The rank comes from the adapter position, not from a score field.
 */
package app.chat.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.LeaderboardItemBinding
import app.resources.LayoutResources
import app.resources.StringIds
import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardData

class LeaderBoardAdapter : ListAdapter<CumulativeLeaderBoardData, RecyclerView.ViewHolder>(LeaderBoardDiffCallback()) {

    inner class LeaderBoardViewHolder(val binding: LeaderboardItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * The layout is named explicitly, so it must generate a LeaderboardItemBinding for the
         * typed inflate to succeed.
         */
        val binding = DataBindingUtil.inflate<LeaderboardItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutResources.cumulative_leader_board_item,
            parent,
            false
        )
        return LeaderBoardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LeaderBoardViewHolder).apply {
            val data = getItem(position).also {
                // The rank is one-based, so the item at position 0 shows rank 1 and position 4
                // shows rank 5.
                it.userIndex = position + 1
                if (it.isCurrentActiveUser){
                    // This overwrites studentName on the item with the localized "you" string, so
                    // the original name is no longer held on that object.
                    it.studentName = itemView.context.getString(StringIds.you_ivs)
                }
            }
            binding.apply {
                setLeaderboard(data)
                executePendingBindings()
            }
        }
    }

}

class LeaderBoardDiffCallback : DiffUtil.ItemCallback<CumulativeLeaderBoardData>(){
    override fun areItemsTheSame(
        oldItem: CumulativeLeaderBoardData,
        newItem: CumulativeLeaderBoardData
    ): Boolean {
        // Entries are matched by studentId, so a student moving up or down is seen as a move, not
        // a replacement.
        return oldItem.studentId == newItem.studentId
    }

    override fun areContentsTheSame(
        oldItem: CumulativeLeaderBoardData,
        newItem: CumulativeLeaderBoardData
    ): Boolean {
        return oldItem == newItem
    }
}

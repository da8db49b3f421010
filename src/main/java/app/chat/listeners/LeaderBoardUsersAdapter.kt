/*
 * Shows leaderboard entries in a list, each bound through data binding to one inflated row. Before
 * binding, each item is changed in place: its rank is set from its position and, for the current
 * user, its name is replaced by a localized string. Rows are matched across list updates by
 * student id and redrawn when the entries are not equal.
 */
package app.chat.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LeaderboardTopUserBinding
import app.resources.LayoutResources
import app.resources.StringIds
import com.cynerix.ivs.chat.repository.models.LeaderBoardTopUsersData

class LeaderBoardUsersAdapter :
    ListAdapter<LeaderBoardTopUsersData, RecyclerView.ViewHolder>(LeaderBoardUserDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as LeaderBoardUserViewHolder
        val item = getItem(position)
        // The rank is one-based and follows the list order at bind time, so position 0 shows as 1.
        item.userIndex = position + 1

        if (item.isCurrentActiveUser)
            // The replacement stays on the item object, so the original name is gone for anything
            // else that holds it.
            item.studentName = holderItem.itemView.context.getString(StringIds.you_ivs)

        holderItem.binding.setTopUsersData(item)
        holderItem.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LeaderboardTopUserBinding>(
            LayoutInflater.from(parent.context),
            LayoutResources.leader_board_users_item,
            parent,
            false
        )
        return LeaderBoardUserViewHolder(binding)
    }

    inner class LeaderBoardUserViewHolder(val binding: LeaderboardTopUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    class LeaderBoardUserDiffCallback : DiffUtil.ItemCallback<LeaderBoardTopUsersData>() {
        override fun areContentsTheSame(
            oldItem: LeaderBoardTopUsersData,
            newItem: LeaderBoardTopUsersData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: LeaderBoardTopUsersData,
            newItem: LeaderBoardTopUsersData
        ): Boolean {
            return oldItem.studentId == newItem.studentId
        }

    }
}

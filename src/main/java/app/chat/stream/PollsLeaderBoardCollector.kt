package app.chat.stream

import com.cynerix.ivs.chat.repository.models.LeaderBoardTopUsersData
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.FlowCollector

class PollsLeaderBoardCollector(
    private val collector: FlowCollector<PollsLeaderBoardData?>,
    private val viewModel: PlayerViewModel
) : FlowCollector<PollsLeaderBoardData?> {
    /**
     * A null value stays null. The received object itself is changed, so anything already holding
     * it sees the replaced list.
     */
    override suspend fun emit(value: PollsLeaderBoardData?) {
        val response = value
        // Entries are copied into a new list; a missing list becomes an empty one.
        val filtered = mutableListOf<LeaderBoardTopUsersData>()
        response?.data?.filterTo(filtered) { item -> true }
        response?.data = filtered
        viewModel.getPollTimer().postValue(response)
        // Emitted only after the leaderboard is posted, in that order for every value.
        collector.emit(response)
    }
}

package chat.polls

import com.cynerix.ivs.chat.repository.models.LeaderBoardTopUsersData
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeaderboardFlow(
    private val upstream: Flow<PollsLeaderBoardData?>,
    private val viewModel: PollViewModel,
) : Flow<PollsLeaderBoardData?> {
    override suspend fun collect(
        collector: FlowCollector<PollsLeaderBoardData?>,
    ) {
        // A null value skips the copy and is posted and emitted as null.
        upstream.collect { value: PollsLeaderBoardData? ->

            val filtered = mutableListOf<LeaderBoardTopUsersData>()

            // copy the top users into a new list
            value?.data?.let { list ->
                for (item in list) {
                    filtered.add(item)
                }
            }

            // Replaces data on the upstream object itself, in the same order; null data becomes an
            // empty list, for example null to an empty list.
            value?.data = filtered

            // publish to the view model's live data
            viewModel.lazyLiveData.postValue(value)

            // pass the result downstream
            collector.emit(value)
        }
    }
}

/*
 * Wraps a flow of cumulative leaderboard responses. Each response is reduced to its data, posted
 * to the view model's pollsLiveData, and then emitted downstream.
 */
package chat.polls

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import com.cynerix.ivs.chat.repository.models.PollsCumulativeLeaderBoardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CumulativeLeaderboardFlow(
    private val upstream: Flow<CumulativeLeaderBoardResponse?>,
    private val viewModel: ChatPollsViewModel,
) : Flow<PollsCumulativeLeaderBoardData?> {
    override suspend fun collect(
        collector: FlowCollector<PollsCumulativeLeaderBoardData?>,
    ) {
        // A null response becomes null both in the live data and downstream.
        upstream.collect { value ->
            val filtered = value?.data

            // postValue works off the main thread, and rapid posts may leave observers seeing only
            // the latest.
            viewModel.pollsLiveData.postValue(filtered)

            // The post comes first, so the live data is updated even if the downstream collector
            // throws.
            collector.emit(filtered)
        }
    }
}

/*
 * Fetches one poll's leaderboard from the repository and emits that single result.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.FlowCollector

class PollsLeaderBoardLoader(
    private val viewModel: PlayerViewModel,
    private val pollId: Int?
) {
    suspend operator fun invoke(collector: FlowCollector<PollsLeaderBoardData?>) {
        // A null pollId is sent as 0.
        val response = viewModel.repository.fetchPollsLeaderBoard(pollId ?: 0)
        collector.emit(response)
    }
}

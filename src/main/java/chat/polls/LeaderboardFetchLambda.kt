/*
 * Fetches the leaderboard for the view model's poll and emits the result once.
 */
package chat.polls

import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PollsLeaderBoardData?>.fetchLeaderboard(viewModel: PollViewModel) {
    // A null pollId is sent as 0.
    emit(viewModel.repository.fetchPollsLeaderBoard(viewModel.pollId ?: 0))
}

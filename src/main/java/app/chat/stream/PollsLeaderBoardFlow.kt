/*
 * Adapts a leaderboard source so each collection passes values through PollsLeaderBoardCollector,
 * which posts them to the view model before forwarding them.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollsLeaderBoardFlow(
    private val source: Flow<PollsLeaderBoardData?>,
    private val viewModel: PlayerViewModel
) : Flow<PollsLeaderBoardData?> {
    override suspend fun collect(collector: FlowCollector<PollsLeaderBoardData?>) {
        source.collect(PollsLeaderBoardCollector(collector, viewModel))
    }
}

/*
 * Fetches the cumulative leaderboard for the view model's current channel and emits the single
 * response, which may be null.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchAndEmitFlow(private val viewModel: PlayerViewModel) {
    suspend operator fun invoke(collector: FlowCollector<CumulativeLeaderBoardResponse?>) {
        // The fetch finishes before emit is called, so if the fetch throws, the collector receives
        // nothing.
        collector.emit(
            viewModel.repository.fetchCumulativeLeaderBoard(
                viewModel.currentChannel
            )
        )
    }
}

/*
 * Turns a flow of cumulative leaderboard responses into a flow of their data payloads. Each
 * payload is first passed to i on the view model's pollResultLazy holder and then sent downstream,
 * so the holder and the collector see the same values.
 */
package app.chat.stream

import androidx.lifecycle.o0_2
import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import com.cynerix.ivs.chat.repository.models.PollsCumulativeLeaderBoardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CumulativeLeaderBoardFlow(
    private val upstream: Flow<CumulativeLeaderBoardResponse?>,
    private val viewModel: PlayerViewModel
) : Flow<PollsCumulativeLeaderBoardData?> {

    override suspend fun collect(collector: FlowCollector<PollsCumulativeLeaderBoardData?>) {
        upstream.collect(object : FlowCollector<CumulativeLeaderBoardResponse?> {
            override suspend fun emit(value: CumulativeLeaderBoardResponse?) {
                (viewModel.pollResultLazy.value as o0_2<PollsCumulativeLeaderBoardData?>)
                    .i(value?.data)
                collector.emit(value?.data)
            }
        })
    }
}

/*
 * Fetches the cumulative leaderboard for the view model's channel and emits the response once.
 */
package chat.polls

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CumulativeLeaderBoardResponse?>.fetchChannelPolls(viewModel: ChatPollsViewModel) {
    // An empty channelId, left when the bundle lacked one, is passed on unchanged.
    emit(viewModel.repository.fetchCumulativeLeaderBoard(viewModel.channelId))
}

/*
 * Swallows any failure of the cumulative leaderboard flow by doing nothing, so no value is emitted
 * for it.
 */
package chat.polls

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CumulativeLeaderBoardResponse?>.onChannelPollsError(cause: Throwable) {
    // errors are ignored
}

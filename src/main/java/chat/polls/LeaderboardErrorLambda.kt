/*
 * Swallows any failure of the polls leaderboard flow, and emits nothing for it.
 */
package chat.polls

import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PollsLeaderBoardData?>.onLeaderboardError(cause: Throwable) {
    // errors are ignored
}

/*
 * An error callback for the leaderboard-data flow; its empty body drops the throwable and emits
 * nothing.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.PollsCumulativeLeaderBoardData
import kotlinx.coroutines.flow.FlowCollector

class ErrorLoggingHandler {
    suspend operator fun invoke(collector: FlowCollector<PollsCumulativeLeaderBoardData?>, e: Throwable) {}
}

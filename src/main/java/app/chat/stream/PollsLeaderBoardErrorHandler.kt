package app.chat.stream

import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither emits nor rethrows, so e is dropped.
 */
class PollsLeaderBoardErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<PollsLeaderBoardData?>, e: Throwable) {
        // Errors from the source are ignored.
    }
}

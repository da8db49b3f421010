package app.chat

import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse
import kotlinx.coroutines.flow.FlowCollector

class PageErrorLambda {
  /**
   * Same shape as a Flow.catch handler; a failed fetch emits nothing.
   */
  public suspend fun invoke(item: FlowCollector<AskDoubtsMessagesResponse?>, it: Throwable) {
    // The error is swallowed; nothing is emitted.
  }
}

package app.chat

import com.cynerix.ivs.chat.repository.models.HandoutMessagesResponse
import kotlinx.coroutines.flow.FlowCollector

class HandoutErrorLambda {
  /**
   * Same shape as a Flow.catch handler; the failure yields no item downstream.
   */
  public suspend fun invoke(item: FlowCollector<HandoutMessagesResponse?>, it: Throwable) {
    // The error is swallowed; nothing is emitted.
  }
}

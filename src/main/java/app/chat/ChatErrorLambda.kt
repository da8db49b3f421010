package app.chat

import kotlinx.coroutines.flow.FlowCollector

class ChatErrorLambda {
  /**
   * Same shape as a Flow.catch handler; a failed send produces no item.
   */
  public suspend fun invoke(item: FlowCollector<SendMessageResponse?>, it: Throwable) {
    // The error is swallowed; nothing is emitted.
  }
}

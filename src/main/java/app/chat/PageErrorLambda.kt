package app.chat

import kotlinx.coroutines.flow.FlowCollector

class PageErrorLambda {
  /**
   * Same shape as a Flow.catch handler; a failed fetch emits nothing.
   */
  public suspend fun invoke(item: FlowCollector<AskDoubtResponse?>, it: Throwable) {
    // The error is swallowed; nothing is emitted.
  }
}

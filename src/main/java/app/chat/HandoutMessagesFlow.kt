package app.chat

import com.cynerix.ivs.chat.repository.models.HandoutMessagesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes a [Flow] of [HandoutMessagesResponse]. Emits the collected items
 * to downstream with a side effect of passing each item to
 * [viewModel.handoutsResponse].
 *
 * @param upstream Upstream `Flow<[HandoutMessagesResponse]>`
 * @param viewModel [ChatViewModel]
 */
class HandoutMessagesFlow(
  val upstream: Flow<HandoutMessagesResponse?>,
  val viewModel: ChatViewModel
) : Flow<HandoutMessagesResponse?> {
  public override suspend fun collect(collector: FlowCollector<HandoutMessagesResponse?>) {
    upstream.collect { value ->
      /* pass element to handoutsResponse */
      viewModel.handoutsResponse.value.postValue(value)
      // This runs only after the handoutsResponse call returns, so downstream sees each item after
      // that side effect. Items are forwarded unchanged and none are dropped.
      collector.emit(value)
    }
  }
}

package app.chat

import kotlinx.coroutines.flow.FlowCollector

class PageLoadLambda(
  val viewModel: ChatViewModel
) {
  public suspend fun invoke(item: FlowCollector<AskDoubtResponse?>) {
    // Emits exactly one response per call, fetched for the current scheduledId.
    item.emit(viewModel.repository.fetchAskDoubts(viewModel.scheduledId))
  }
}

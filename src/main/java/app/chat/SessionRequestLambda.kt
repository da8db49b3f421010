package app.chat

import app.chat.model.SendMessageParams
import app.chat.ui.AnalyticsConstants
import kotlinx.coroutines.flow.FlowCollector

class SessionRequestLambda(
  val viewModel: ChatViewModel
) {
  public suspend fun invoke(item: FlowCollector<SendMessageResponse?>) {
    // A null avatar is replaced by AnalyticsConstants.EMPTY_STRING. Exactly one response is
    // emitted per call.
    item.emit(viewModel.repository.validateSession(SendMessageParams(viewModel.getDisplayName(),
        viewModel.getUserId(), viewModel.scheduledId, viewModel.userEmail,
        viewModel.avatar ?: AnalyticsConstants.EMPTY_STRING)))
  }
}

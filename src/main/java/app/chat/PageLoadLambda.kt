/*
 * Emits one ask-doubts response fetched for the view model's chat room.
 */
package app.chat

import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse
import kotlinx.coroutines.flow.FlowCollector

class PageLoadLambda(
  val viewModel: ChatViewModel
) {
  public suspend fun invoke(item: FlowCollector<AskDoubtsMessagesResponse?>) {
    // A null chatRoomId is sent as an empty string.
    item.emit(viewModel.repository.fetchAskDoubts(viewModel.chatRoomId.orEmpty()))
  }
}

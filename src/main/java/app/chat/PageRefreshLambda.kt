/*
 * Emits one handout-messages response fetched for the view model's chat room.
 */
package app.chat

import com.cynerix.ivs.chat.repository.models.HandoutMessagesResponse
import kotlinx.coroutines.flow.FlowCollector

class PageRefreshLambda(
  val viewModel: ChatViewModel
) {
  public suspend fun invoke(item: FlowCollector<HandoutMessagesResponse?>) {
    // A null chatRoomId is sent as an empty string.
    item.emit(viewModel.repository.fetchHandoutMessages(viewModel.chatRoomId.orEmpty()))
  }
}

package app.chat

import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.cynerix.ivs.chat.repository.models.MediaUploaderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes [Flow] of [MediaUploaderResponse]. Emits each of the elements collected
 * from the upstream [Flow] downstream with a side effect. If the uploaded media
 * doesn't violate the moderation policy, a doubt message carrying the media url
 * is sent.
 *
 * @property upstream Upstream `Flow<[MediaUploaderResponse]>`
 * @property viewModel [ChatViewModel]
 * @property caption Caption, "Untitled" when absent
 */
class MediaUploadFlow(
  val upstream: Flow<MediaUploaderResponse?>,
  val viewModel: ChatViewModel,
  val caption: String?
) : Flow<MediaUploaderResponse?> {
  /**
   * Each upstream item triggers at most one send.
   */
  public override suspend fun collect(collector: FlowCollector<MediaUploaderResponse?>) {
    upstream.collect { item ->
      if (item != null && item.isModerationPolicyViolated != true) {
        viewModel.repository.sendChatMessage(ChatMessageRequest(
            id = viewModel.userId, content = caption ?: "Untitled", attributes =
            MessageAttributes(messageType = "DOUBT_MESSAGE",
            random_id = viewModel.latencyText,
            liveLatency = viewModel.getStreamDelay(),
            doubtAttachmentLink = item?.optimizedMediaUrl ?: "",
            publish = "false", newDoubt = "true")))
      }
      collector.emit(item)
    }
  }
}

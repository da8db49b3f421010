package app.chat

import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.cynerix.ivs.chat.repository.networking.models.MediaUploaderResponse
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
      if (item?.isModerationPolicyViolated() != true) {
        viewModel.repository.sendChatMessage(ChatMessageRequest(
            userId = viewModel.getUserId(), text = caption ?: "Untitled", attributes =
            MessageAttributes(type = "DOUBT_MESSAGE",
            doubtIndex = viewModel.doubtIndex.toString(), latency = viewModel.latencyText,
            streamDelay = viewModel.getStreamDelay(),
            imageUrl = item?.getOptimizedMediaUrl() ?: "",
            isText2udg = "false", isDoubtMessage = "true")))
      }
      // Runs after the send call returns, whether or not moderation flagged the item, so
      // downstream sees every upload result.
      collector.emit(item)
    }
  }
}

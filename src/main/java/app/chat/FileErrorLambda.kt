package app.chat

import com.cynerix.ivs.chat.repository.models.MediaUploaderResponse
import kotlinx.coroutines.flow.FlowCollector

class FileErrorLambda {
  /**
   * Same shape as a Flow.catch handler; a failed upload emits nothing.
   */
  public suspend fun invoke(item: FlowCollector<MediaUploaderResponse?>, it: Throwable) {
    // The error is swallowed; nothing is emitted.
  }
}

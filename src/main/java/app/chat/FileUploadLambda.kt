/*
 * Uploads the file at the view model's lastMessage path and emits the result, once per call.
 */
package app.chat

import com.cynerix.ivs.chat.repository.models.MediaUploaderResponse
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FileUploadLambda(
  val viewModel: ChatViewModel
) {
  public suspend fun invoke(item: FlowCollector<MediaUploaderResponse?>) {
    val file = viewModel.lastMessage?.let {
      File(it)
    }
    if (file != null) {
      item.emit(viewModel.repository.uploadMedia(file))
    }
    else {
      // A null lastMessage still emits, so collectors receive null.
      item.emit(null)
    }
  }
}

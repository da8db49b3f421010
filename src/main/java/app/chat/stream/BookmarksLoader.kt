package app.chat.stream

import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import kotlinx.coroutines.flow.FlowCollector

class BookmarksLoader(
    private val viewModel: PlayerViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<BookmarksResponse?>) {
        // Uses the class's channel as read at call time. Fetch exceptions propagate to the caller.
        val response = viewModel.repository.fetchBookmarks(viewModel.channelId)
        collector.emit(response)
    }
}

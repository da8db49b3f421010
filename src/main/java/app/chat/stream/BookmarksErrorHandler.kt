package app.chat.stream

import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither emits nor rethrows, so e is dropped.
 */
class BookmarksErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<BookmarksResponse?>, e: Throwable) {
        // Errors from the source are ignored.
    }
}

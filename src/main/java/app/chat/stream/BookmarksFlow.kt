/*
 * Flow of bookmarks responses: each collect subscribes to source and routes every value through a
 * BookmarksCollector tied to the view model.
 */
package app.chat.stream

import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import ie0.u0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarksFlow(
    private val source: u0_2<BookmarksResponse?>,
    private val viewModel: PlayerViewModel
) : Flow<BookmarksResponse?> {
    override suspend fun collect(collector: FlowCollector<BookmarksResponse?>) {
        source.collect(BookmarksCollector(collector, viewModel));
    }
}

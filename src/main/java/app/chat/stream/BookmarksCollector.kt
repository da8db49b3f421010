/*
 * Wraps a downstream collector: each bookmarks response is stamped with the current title, passed
 * to view-model state, then emitted downstream.
 */
package app.chat.stream

import androidx.lifecycle.o0_2
import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import kotlinx.coroutines.flow.FlowCollector

class BookmarksCollector(
    private val collector: FlowCollector<BookmarksResponse?>,
    private val viewModel: PlayerViewModel
) : FlowCollector<BookmarksResponse?> {
    override suspend fun emit(value: BookmarksResponse?) {
        val response = value
        viewModel.run {
            // A null response or list skips the loop; otherwise every entry gets the same title.
            response?.bookmarksDataList?.forEach { bookmarksData ->
                bookmarksData.teacherName = viewModel.currentTitle;
            }
            // True only for a non-empty list.
            isPollOpenLiveData.i(!response?.bookmarksDataList.isNullOrEmpty())
            (pollStatusLazy.value as o0_2<BookmarksResponse?>).i(response)
            collector.emit(response);
        }
    }

}

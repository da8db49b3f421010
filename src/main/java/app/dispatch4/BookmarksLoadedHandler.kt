package app.dispatch4

import com.cynerix.ivs.chat.repository.models.BookmarksResponse
import com.cynerix.ivs.player.ui.IVSPlayerActivity

/**
 * Callback invoked when bookmarks data finishes loading.
 * Submits the loaded bookmark list to the adapter.
 */
class BookmarksLoadedHandler(
    private val activity: IVSPlayerActivity
) : (BookmarksResponse?) -> Unit {
    override fun invoke(response: BookmarksResponse?) {
        // A null response or missing list is passed as null, not skipped, and reading value
        // creates the lazy adapter on first load.
        activity.keyMomentsAdapterLazy.value.submitList(response?.bookmarksDataList)
    }
}

/*
 * Handles a confirmed delete of one downloaded item: it reports an analytics event with the item's
 * name, the list size and the item's position, then asks the view model to delete it on the given
 * coroutine scope.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import downloads.DownloadedContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Tracks the confirmed deletion of the selected item and removes it from the downloads
fun confirmContentDelete(
    selectedContent: MutableState<DownloadedContent?>,
    viewModel: DownloadsContentListActivityViewModel,
    coroutineScope: CoroutineScope,
) {
    val content = selectedContent.value
    if (content != null) {
        val name = content.content.name
        // Count and index are read before deletion, so count still includes the item; indexOf
        // yields -1 if the item is no longer in the list.
        val count = (viewModel.contentListState.value.data ?: emptyList()).size
        val index = (viewModel.contentListState.value.data ?: emptyList()).indexOf(content)
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicDeleteConfirmed(name, count, index, "video", "downloads", viewModel.sourceScreen)
        )
        coroutineScope.launch {
            viewModel.deleteContent(content)
        }
    }
}

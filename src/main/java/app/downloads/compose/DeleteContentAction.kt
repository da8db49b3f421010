/*
 * Deletes one downloaded item as a no-argument function. It first logs a DeleteTopic analytics
 * event with the item's name, the list size, the item's position, the "pdf" type, the "downloads"
 * screen and the view model's source screen. Only after that does it run the callbacks.
 */
package app.downloads.compose

import app.analytics.AnalyticsTracker
import android.content.Context
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.R
import downloads.DownloadedContent

class DeleteContentAction(
    private val item: DownloadedContent,
    private val items: List<DownloadedContent>,
    private val position: Int,
    private val viewModel: DownloadsContentListActivityViewModel,
    private val onDelete: (DownloadedContent) -> Unit,
    private val onDeleteMessage: (String) -> Unit,
    private val context: Context,
    private val onFinished: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.DeleteTopic(
                item.content.name,
                items.size,
                position,
                "pdf",
                "downloads",
                viewModel.sourceScreen
            )
        )
        
        // The callbacks run in a fixed order: delete, then a message naming the item, then
        // completion. onFinished always gets true, whatever onDelete did.
        onDelete(item)
        onDeleteMessage(context.getString(R.string.placeholder_download_video_delete_dialog_title, item.content.name))
        onFinished(true)
    }
}

/*
 * A zero-argument callback that, when invoked, logs a delete-topic analytics event for one
 * downloaded item and then drives the delete flow through three caller-supplied callbacks. The
 * event reports the list size as the topic count and index as the topic position, with a fixed
 * video type and downloads source.
 */
package app.downloads.compose

import android.content.Context
import app.analytics.AnalyticsTracker
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import downloads.DownloadedContent

/**
 * Logs the delete event, passes the item on, sets the delete dialog title and shows the delete sheet.
 */
internal class DeleteDownloadLambda(
    val item: DownloadedContent,
    val list: List<DownloadedContent>,
    val index: Int,
    val viewModel: DownloadsContentListActivityViewModel,
    val onConfirmDeleteTap: (DownloadedContent) -> Unit,
    val onSelectedTitle: (String) -> Unit,
    val context: Context,
    val onShowDeleteSheet: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val content = item.content
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.DeleteTopic(
                topicTitle = content.name,
                topicsCount = list.size,
                topicPosition = index,
                topicType = "video",
                source = "downloads",
                sourceScreen = viewModel.sourceScreen
            )
        )
        // The item and the formatted title are handed over before onShowDeleteSheet(true), so both
        // are already set when the sheet is requested.
        onConfirmDeleteTap(item)
        onSelectedTitle(
            context.getString(R.string.placeholder_download_video_delete_dialog_title, content.name)
        )
        onShowDeleteSheet(true)
    }
}

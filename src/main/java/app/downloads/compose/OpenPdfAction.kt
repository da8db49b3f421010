/*
 * Opens a downloaded PDF. It logs a TopicTapped event and a TopicInteracted event, built from the
 * view model's course fields and the item's position in the list. It then starts PDFViewerActivity
 * with the content, a local-database flag set to true, the coupon id and the current tab index.
 */
package app.downloads.compose

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity
import downloads.DownloadedContent

class OpenPdfAction(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val item: DownloadedContent,
    private val items: List<DownloadedContent>,
    private val position: Int,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The progress value is the unwatched share as a whole percent. For example, totalTime 200
        // and watchedTime 50 give 150 * 100f / 200 = 75. A totalTime of 0 makes the float quotient
        // non-finite: toInt clamps an infinity to an Int bound and turns NaN into 0.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicTapped(
                viewModel.couponId,
                viewModel.courseType,
                viewModel.isExpiringSoon,
                viewModel.courseCategory,
                viewModel.courseTitle,
                viewModel.isLanguageUpdated,
                item.content.name,
                items.size,
                position,
                viewModel.isExpirationChecked,
                "pdf",
                ((item.content.totalTime - item.content.watchedTime) * 100f / item.content.totalTime).toInt(),
                "downloads",
                viewModel.sourceScreen
            )
        )
        
        // videoTypeId 1 is reported as "ralronia", and any other value as "exo_player".
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicInteracted(
                viewModel.courseCategory,
                viewModel.couponId,
                viewModel.courseType,
                "pdf",
                item.content.name,
                if (item.content.videoTypeId == 1) "ralronia" else "exo_player",
                "downloads",
                null,
                "downloads",
                viewModel.sourceScreen
            )
        )

        // The extras use plain string keys that the viewer must read under the same names.
        // language_id carries currentTabIndex(), not a value taken from the item.
        context.startActivity(
            Intent(context, PDFViewerActivity::class.java)
                .putExtra("arg_content", item.content)
                .putExtra("arg_is_local_db_load", true)
                .putExtra("course_id", viewModel.couponId)
                .putExtra("language_id", viewModel.currentTabIndex())
        )
    }
}

/*
 * Handles a tap on a downloaded video. It sends two analytics events built from the content-list
 * view model and the tapped item, and then opens the video player with the item and the course
 * details from the same view model.
 */
package app.downloads.compose

import android.content.Context
import app.analytics.AnalyticsTracker
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import downloads.DownloadedContent

class DownloadedVideoTapAction(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val item: DownloadedContent,
    private val siblings: List<DownloadedContent>,
    private val position: Int,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        // The list size and position place the tap among its siblings. The percentage left to
        // watch is 100 times (total minus watched) over total, truncated: a total of 200 with 50
        // watched gives 75.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicTapped(
                vm.couponId,
                vm.courseType,
                vm.isExpiringSoon,
                vm.courseCategory,
                vm.courseTitle,
                vm.isLanguageUpdated,
                item.content.name,
                siblings.size,
                position,
                vm.isExpirationChecked,
                "video",
                (100f * (item.content.totalTime - item.content.watchedTime) / item.content.totalTime).toInt(),
                "downloads",
                vm.sourceScreen
            )
        )

        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicInteracted(
                vm.courseCategory,
                vm.couponId,
                vm.courseType,
                "video",
                item.content.name,
                if (item.content.videoTypeId == 1) "ralronia" else "exo_player",
                "downloads",
                null,
                "downloads",
                vm.sourceScreen
            )
        )

        VideoPlayerActivity.VideoPlayerLauncher.launch(
            context,
            item.content,
            vm.couponId,
            vm.selectedTabIndex.value,
            vm.parentId,
            vm.courseTitle,
            vm.courseCategory,
            vm.courseType,
            vm.orderCourseType,
            vm.sourceScreen
        )
    }
}

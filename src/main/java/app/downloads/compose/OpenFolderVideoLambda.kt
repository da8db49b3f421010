/*
 * A zero-argument callback that, when invoked, logs two analytics events for tapping a downloaded
 * video and then launches the video player. Course details come from the folder view model and
 * topic details from the content. The player gets the constructor's content, while the download id
 * is read separately from the item state.
 */
package app.downloads.compose

import android.content.Context
import app.analytics.AnalyticsTracker
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import downloads.DownloadedContent
import androidx.compose.runtime.State

/**
 * Logs the topic tap and interaction events, then opens the video player for this downloaded content.
 */
internal class OpenFolderVideoLambda(
    val viewModel: DownloadsFolderListActivityViewModel,
    val content: Content,
    val list: List<DownloadedContent>,
    val index: Int,
    val context: Context,
    val itemState: State<DownloadedContent?>
) : () -> Unit {
    /**
     * Remaining percent example: totalTime 600 and watchedTime 150 give 450 * 100f / 600 = 75.0,
     * truncated to 75. The float literal keeps the division from being integer division.
     */
    override fun invoke() {
        // Share of the video that is still left to watch, in percent
        val remainingPercent =
            ((content.totalTime - content.watchedTime) * 100f / content.totalTime).toInt()
        // Subscription and purchase are merged into one flag for this event.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicTapped(
                viewModel.courseId, viewModel.courseType, viewModel.isFreeCourse, viewModel.courseName,
                viewModel.courseCategory, viewModel.isLiveCourse, content.name, list.size, index,
                viewModel.isSubscribed || viewModel.isCoursePurchased, "video", remainingPercent,
                "downloads", viewModel.sourceScreen
            )
        )
        // Only videoTypeId 1 is reported as ralronia; any other id counts as exo_player.
        val playerType = if (content.videoTypeId == 1) "ralronia" else "exo_player"
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.TopicInteracted(
                viewModel.courseName, viewModel.courseId, viewModel.courseType, "video", content.name,
                playerType, "downloads", null, "downloads", viewModel.sourceScreen
            )
        )
        // The language is read once, from the flow's current value at tap time.
        val langId = viewModel.selectedLanguageFlow.value
        // Falls back to 0 when the state holds no item.
        val downloadId = itemState.value?.content?.id ?: 0
        context.let { ctx ->
            VideoPlayerActivity.VideoPlayerLauncher.launch(
                ctx, content, viewModel.courseId, langId, downloadId,
                viewModel.courseCategory, viewModel.courseName,
                viewModel.courseType, viewModel.orderCourseType,
                viewModel.sourceScreen
            )
        }
    }
}

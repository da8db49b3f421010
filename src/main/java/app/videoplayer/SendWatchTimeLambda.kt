/*
 * Sends the total watch time for one content item through the view model's repository, which must
 * be a VideoRepoImpl or the cast throws.
 */
package app.videoplayer

import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq
import com.caldanix.android.videoplayer.ui.VideoPlayerViewModel
import app.course.licence.VideoRepoImpl

class SendWatchTimeLambda(
    private val content: Content?,
    private val viewModel: VideoPlayerViewModel,
    private val totalWatchTime: Long
) {

    /**
     * The Long total is narrowed with toInt, so values above Int.MAX_VALUE wrap around.
     */
    suspend operator fun invoke() {
        // With no content, nothing is sent.
        content ?: return
        (viewModel.updateVideoTotalWatchTime.repository as VideoRepoImpl).updateTotalWatchTime(
            TotalWatchTimeReq(
                content.assignedLessonId,
                content.elementContentType.toString(),
                viewModel.courseId,
                content.id,
                totalWatchTime.toInt(),
                content.defaultVideoId
            )
        )
    }
}

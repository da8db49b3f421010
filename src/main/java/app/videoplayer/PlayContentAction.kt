/*
 * Starts playing one Content item in the activity. It works out the resume offset and the stream,
 * DRM and key details, and makes sure a player exists. Non-DRM content then starts directly. DRM
 * content gets a licence-check flow from the view model, which PlayerStartCoroutine handles on the
 * activity's lifecycle scope.
 */
package app.videoplayer

import androidx.lifecycle.lifecycleScope
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import app.content.util.DownloadDrmUtils
import app.extensions.toBooleanValue as toBoolean
import kotlinx.coroutines.launch

class PlayContentAction(
    private val content: Content,
    private val activity: VideoPlayerActivity,
) {
    operator fun invoke() {
        val shouldResume = content.shouldResumeVideo()
        // Negative saved times are clamped, so a watchedTime of -5 resumes at 0; without resume,
        // playback starts at 0.
        val resumeTime = if (shouldResume) content.watchedTime.coerceAtLeast(0L) else 0L

        val contentId = content.mediaId
        val mediaUrl = content.s3Url
        val title = content.name
        val isStream = content.s3Enabled.toBoolean()
        val drmLicUrl = content.getDrmLicenceUrl(activity.viewModel.courseId)
        val videoData = activity.viewModel.videoDetails
        // A key set id from the stored video details, passed through
        // DownloadDrmUtils.encodeBase64, takes precedence over the content's own drmLicense.
        val drmLicKey = videoData?.request?.keySetId?.let(DownloadDrmUtils::encodeBase64) ?: content.drmLicense

        // setupPlayer runs only when no player exists yet, so an existing player is reused.
        if (activity.player == null) {
            activity.setupPlayer()
        }

        if (content.is_drm_enabled == 1) {
            // DRM content without an s3Url starts nothing.
            if (content.s3Url != null) {
                val licenceFlow = activity.viewModel.checkDRMLicence(
                    activity.viewModel.courseId,
                    drmProvider = content.drmProvider,
                    s3Url = content.s3Url,
                    oldDownloadedLicence = videoData?.request?.keySetId ?: byteArrayOf()
                )
                val scope = activity.lifecycleScope
                scope.launch(scope.coroutineContext) {
                    PlayerStartCoroutine(
                        licenceFlow, activity, content, videoData, resumeTime,
                        title, isStream, drmLicUrl, contentId, mediaUrl, null
                    )()
                }
            }
        } else {
            // The argument order must match startPlayback's parameters; the null fills the content
            // Uri slot.
            activity.startPlayback(
                title, isStream, drmLicUrl, drmLicKey,
                videoData, contentId, mediaUrl, null,
                resumeTime
            )
        }
    }
}

/*
 * Reacts to a Boolean licence-check flow for DRM playback. invoke collects the flow with
 * collectLatest, so a new value cancels any unfinished handling of the previous one, and it builds
 * a PlaybackStartBlock with the same arguments for each value. A true value stops the player and
 * hides exo_p_bar, then fetches a licence when the network is up or shows the renew-licence dialog
 * when it is not. A false value fetches a licence override from the view model and starts playback
 * with it.
 */
package app.videoplayer

import android.net.Uri
import android.view.View
import com.caldanix.android.R
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import com.google.android.exoplayer2.offline.Download as DownloadInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.utils.AppUtils

class PlayerStartCoroutine(
    private val flow: Flow<Boolean>,
    private val activity: VideoPlayerActivity,
    private val content: Content,
    private val downloadEntry: DownloadInfo?,
    private val resumePosition: Long,
    private val contentName: String,
    private val s3Enabled: Boolean,
    private val drmLicenseUrl: String?,
    private val mediaId: String?,
    private val s3Url: String?,
    private val contentUri: Uri?,
) {
    suspend operator fun invoke() {
        flow.collectLatest { value ->
            PlaybackStartBlock(
                flow = flow,
                activity = activity,
                content = content,
                downloadEntry = downloadEntry,
                resumePosition = resumePosition,
                contentName = contentName,
                s3Enabled = s3Enabled,
                drmLicenseUrl = drmLicenseUrl,
                mediaId = mediaId,
                s3Url = s3Url,
                contentUri = contentUri,
            ).collect(value)
        }
    }

    /**
     * A new instance is built for each emitted value and carries the outer instance's arguments.
     */
    inner class PlaybackStartBlock(
        private val flow: Flow<Boolean>,
        private val activity: VideoPlayerActivity,
        private val content: Content,
        private val downloadEntry: DownloadInfo?,
        private val resumePosition: Long,
        private val contentName: String,
        private val s3Enabled: Boolean,
        private val drmLicenseUrl: String?,
        private val mediaId: String?,
        private val s3Url: String?,
        private val contentUri: Uri?,
    ) {
        suspend fun collect(value: Any?) {
            // A null or non-Boolean value makes this cast throw.
            if (value as Boolean) {
                // Playback is stopped and held paused before the licence step, so the old stream
                // does not keep playing.
                activity.player?.stop()
                activity.player?.playWhenReady = false
                activity.findViewById<View?>(R.id.exo_p_bar)?.visibility = View.GONE
                try {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        activity.fetchLicenseAndPlay(content, downloadEntry, resumePosition)
                    } else {
                        activity.showRenewLicenseDialog(content, downloadEntry, resumePosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // fetchLicence's result takes the key slot of startPlayback, the same slot that
                // PlayContentAction fills with drmLicKey.
                val override = activity.viewModel.fetchLicence(activity.viewModel.courseId, content.drmProvider, content.s3Url)
                activity.startPlayback(
                    contentName,
                    s3Enabled,
                    drmLicenseUrl,
                    override,
                    downloadEntry,
                    mediaId,
                    s3Url,
                    contentUri,
                    resumePosition,
                )
            }
        }
    }
}

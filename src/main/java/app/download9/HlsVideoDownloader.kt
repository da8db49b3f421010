/*
 * Starts an ExoPlayer offline download for one content item through the download tracker held by
 * ContentRepositoryImpl. It builds a MediaItem, then checks connectivity and the tracker. After
 * that it replaces the tracker's current DownloadTask with one built from a DownloadHelper and
 * sets a RetryDownloadAction as the tracker's listener.
 */
package app.download9

import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.caldanix.android.R
import com.caldanix.android.models.course_data.Content
import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import app.download8.RetryDownloadAction
import app.utils.AppUtils
import logging.AppLogger
import com.google.android.exoplayer2.RenderersFactory
import app.content.util.ToastUtil
import app.content.util.DownloadDrmUtils

class HlsVideoDownloader(repo: ContentRepositoryImpl) {
    private val repository: ContentRepository

    init {
        repository = repo
    }

    fun startHlsDownload(
        fragmentManager: FragmentManager,
        renderersFactory: RenderersFactory,
        lastSeenTime: Int,
        content: Content,
        userId: String?,
    ) {
        // The cast always succeeds because the constructor accepts only ContentRepositoryImpl. It
        // is needed to reach the tracker, the network helper and the context.
        val repo = repository as ContentRepositoryImpl
        val downloadTracker = repo.downloadTracker
        val mediaItem: MediaItem
        // DRM-enabled items get their MediaItem from DownloadDrmUtils, which uses the tracker,
        // resume position and user id. Other items just point at the s3Url.
        if (AppUtils.isTrue(content.is_drm_enabled)) {
            mediaItem = DownloadDrmUtils.createMediaItem(
                downloadTracker,
                lastSeenTime,
                content,
                userId
            )
        } else {
            mediaItem = MediaItem.Builder().setUri(content.s3Url).build()
        }

        if (!repo.networkHelper.isConnected()) {
            ToastUtil.show(
                repo.context,
                repo.context.getString(R.string.internet_is_not_connected)
            )
            return
        }
        if (downloadTracker == null) {
            return
        }

        val action = RetryDownloadAction(repo)
        try {
            // The earlier task is released before it is replaced, so the tracker holds one
            // DownloadTask at a time.
            downloadTracker.downloadTask?.release()
            downloadTracker.downloadTask =
                downloadTracker.DownloadTask(
                    fragmentManager,
                    DownloadHelper.forMediaItem(
                        mediaItem,
                        DownloadHelper.getDefaultTrackSelectorParameters(downloadTracker.context),
                        renderersFactory,
                        downloadTracker.httpDataSourceFactory,
                    ),
                    content,
                )
            downloadTracker.downloadListener = action
        } catch (error: java.lang.Exception) {
            // Failures while building the helper or the task are only logged, and the listener is
            // then left unchanged.
            AppLogger.log("hlsVideoDownload exception block" + error.localizedMessage)
        }
    }
}

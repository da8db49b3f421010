package player

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.caldanix.android.models.course_data.Content
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.caldanix.android.exoOffline.ExoDownloadService
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks the videos in the download manager by their URL and starts new downloads.
 */
class CourseStatusHolder(val context: Context, private val downloadManager: DownloadManager) {

    /** Told of every change of a download's state or progress. */
    interface StatusListener {
        fun onDownloadUpdate(info: Download)
    }

    @JvmField
    val listeners = CopyOnWriteArraySet<StatusListener>()

    /** Told when a download could not be prepared. */
    interface DownloadListener {
        fun onPrepareError(content: Content, e: IOException)
    }

    val httpDataSourceFactory = RenderersFactoryProvider.createDataSourceFactory()

    /** The download being prepared, released when it is queued or fails. */
    var downloadTask: DownloadTask? = null
    var downloadListener: DownloadListener? = null

    /** Prepares [helper] and queues the content's download (the content id as the download id) once prepared. */
    inner class DownloadTask(val fragmentManager: FragmentManager, private val helper: DownloadHelper, private val content: Content) :
        DownloadHelper.Callback {
        init {
            helper.prepare(this)
        }

        override fun onPrepared(helper: DownloadHelper) {
            DownloadService.sendAddDownload(context, ExoDownloadService::class.java, helper.getDownloadRequest(content.id.toString(), Util.getUtf8Bytes(content.name ?: "")), false)
            release()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            Log.e("CourseStatusHolder", "Failed to start download", e)
            downloadListener?.onPrepareError(content, e)
            release()
        }

        fun release() = helper.release()
    }
    @JvmField val downloads = HashMap<String, Download>()

    init {
        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
                downloads[download.request.uri.toString()] = download
                for (listener in listeners) listener.onDownloadUpdate(download)
            }

            override fun onDownloadRemoved(manager: DownloadManager, download: Download) {
                downloads.remove(download.request.uri.toString())
                for (listener in listeners) listener.onDownloadUpdate(download)
            }
        })
        try {
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    downloads[cursor.download.request.uri.toString()] = cursor.download
                }
            }
        } catch (e: IOException) {
            Log.w("CourseStatusHolder", "Failed to query downloads", e)
        }
    }

    fun getDownloadInfo(url: String?): Download? = if (url == null) null else downloads[url]

    /** Removes the content's video download (its id is the content id) and its files. */
    fun removeDownload(contentId: Int) = downloadManager.removeDownload(contentId.toString())

    /**
     * Prepares the item (for DRM content the media item carries the offline licence's key set id)
     * and queues its download on the shared download manager, with the content id as the download
     * id; the download service shows its progress.
     */
    fun startDownload(fragmentManager: FragmentManager, renderersFactory: RenderersFactory, content: Content, mediaItem: MediaItem) {
        val helper = DownloadHelper.forMediaItem(
            context, mediaItem, renderersFactory, RenderersFactoryProvider.createDataSourceFactory()
        )
        helper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                val request = helper.getDownloadRequest(content.id.toString(), Util.getUtf8Bytes(content.name ?: ""))
                    .copyWithKeySetId(mediaItem.localConfiguration?.drmConfiguration?.keySetId)
                DownloadService.sendAddDownload(context, ExoDownloadService::class.java, request, false)
                helper.release()
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                Log.e("CourseStatusHolder", "Failed to start download", e)
                downloadListener?.onPrepareError(content, e)
                helper.release()
            }
        })
    }
}

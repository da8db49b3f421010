/*
 * Tracks test-series zip downloads per quiz through one shared instance, keyed by buildKey.
 * startDownload stores the request, marks it downloading and hands it to a one-thread executor, so
 * only one download runs at a time. onDownloadProgress and onDownloadFailed update the progress
 * and status maps under the same key. getStatus prefers the status map and falls back to the zip
 * on disk, whose path comes from getTestSeriesFile.
 */
package app.download4

import android.os.PowerManager
import android.widget.Toast
import app.content.util.DownloadType
import com.caldanix.android.app.AppController
import okhttp3.OkHttpClient
import app.content.util.CallbackType
import java.io.Closeable
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Downloads test-series zips one at a time, lowest priority number first (TestSeriesDownloadRequest runs
 * on the executor), and keeps each quiz's state by key.
 */
class TestSeriesDownloadManager private constructor() {
    /** Queued or running requests by key. */
    @JvmField val requests = HashMap<String, TestSeriesDownloadRequest>()
    @JvmField val statuses = HashMap<String, DownloadStatus>()
    @JvmField val progressMap = HashMap<String, DownloadProgressStatus>()
    @JvmField val tasks = HashMap<String, TestSeriesDownloadRequest>()
    /**
     * Pre-incremented in startDownload, so the first request gets downloadId 1.
     */
    @JvmField var requestCount = 0
    /**
     * PriorityBlockingQueue orders queued requests by their own comparison, so requests must be
     * comparable to each other.
     */
    @JvmField val executor: Executor =
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, PriorityBlockingQueue<Runnable>())
    @JvmField var wakeLock: PowerManager.WakeLock? = null
    @JvmField val httpClient = OkHttpClient()

    /** The quiz's state; a zip left on disk by an earlier run counts as downloaded. */
    fun getStatus(id: String): DownloadStatus {
        // A recorded status wins over the disk check, so a FAILED quiz reads as failed even if an
        // old zip remains.
        statuses[buildKey(TYPE, id)]?.let { return it }
        // A missing file has length 0, as does an empty one; both count as not downloaded.
        return if (getTestSeriesFile(id).length() > 0) DownloadStatus.DOWNLOADED else DownloadStatus.NOT_DOWNLOADED
    }

    /** Queues the zip at link for the quiz, unless it is already on its way. */
    fun startDownload(id: String, link: String?, title: String?) {
        // Only a running or queued download blocks; a FAILED or DOWNLOADED quiz is queued again.
        if (link.isNullOrEmpty() || shouldSkipDownload(id)) return
        val key = buildKey(TYPE, id)
        // A null title becomes "", which the toasts then show.
        val request = TestSeriesDownloadRequest(link, id, title ?: "", true)
        request.downloadId = ++requestCount
        requests[key] = request
        tasks[key] = request
        // Set before execute, so a second call for the same quiz returns early at the skip check.
        statuses[key] = DownloadStatus.DOWNLOAD_DOWNLOADING
        executor.execute(request)
    }

    fun onDownloadProgress(request: TestSeriesDownloadRequest, bytesRead: Long, contentLength: Long) {
        progressMap[buildKey(request.contentType, request.fileId)] = DownloadProgressStatus(bytesRead, contentLength)
    }

    fun onDownloadFailed(request: TestSeriesDownloadRequest) {
        val key = buildKey(request.contentType, request.fileId)
        // The FAILED status is kept while the other maps are cleared, so getStatus reports the
        // failure.
        statuses[key] = DownloadStatus.FAILED
        requests.remove(key)
        progressMap.remove(key)
        tasks.remove(key)
        showDownloadToast(DownloadStatus.FAILED, request.titleForToast)
        // The quiz's screen shows the failure (and its retry) on this event.
        AppController.getInstance().getSessionManager().publish(request.fileId, request.contentType.failedEvent)
    }

    companion object {
        private val TYPE = DownloadType.STOREFRONT_PACKAGE_TEST_SERIES
        /**
         * Built on the first getInstance call; lazy initialisation is synchronized by default.
         */
        private val sharedInstance by lazy { TestSeriesDownloadManager() }

        @JvmStatic
        fun getInstance(): TestSeriesDownloadManager = sharedInstance

        /**
         * For example, a type id of 3 and quiz id abc give the key 3_abc.
         */
        @JvmStatic
        fun buildKey(type: DownloadType, id: String): String = type.typeId.toString() + "_" + id

        /** True while the quiz's download is queued or running. */
        @JvmStatic
        fun shouldSkipDownload(id: String): Boolean =
            getInstance().statuses[buildKey(TYPE, id)] == DownloadStatus.DOWNLOAD_DOWNLOADING

        @JvmStatic
        fun showDownloadToast(status: DownloadStatus, title: String) {
            val context = AppController.getInstance().applicationContext
            val text = if (status == DownloadStatus.FAILED) "Download failed: $title" else "Downloaded: $title"
            // Posted to the main looper, so this can be called from the executor's thread.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is skipped and any exception from close is dropped.
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun getTestSeriesFile(suffix: String): File {
            val type = DownloadType.TEST_SERIES
            val isExternalStorageOn = AppController.getInstance().getBooleanPref("is_extstore_on", false)
            // The preference decides only when CONFIGURABLE equals INTERNAL; otherwise the
            // EXTERNAL-to-INTERNAL comparison does.
            val isExternalStorage = if (CallbackType.CONFIGURABLE == CallbackType.INTERNAL) {
                isExternalStorageOn
            } else {
                CallbackType.EXTERNAL == CallbackType.INTERNAL
            }
            val downloadsDirectory = if (isExternalStorage) {
                File(AppController.getInstance().getExternalFilesDir(null).toString() + File.separator + "Examdesk", "storefrontTestSeries")
            } else {
                File(AppController.getInstance().getFilesDir().toString() + File.separator + "dlfiles", "storefrontTestSeries")
            }
            // Created on first use so the returned file can be written into.
            if (!downloadsDirectory.exists()) downloadsDirectory.mkdirs()

            // One quiz id always maps to the same name, which lets getStatus find an earlier run's
            // zip.
            val fileName = "Examdesk_Storefront_Test_Series_$suffix.zip"
            return File(downloadsDirectory, fileName)
        }
    }
}

/*
 * Downloads one file over HTTP from s3Path into a local file chosen by fileId, reporting progress
 * to TestSeriesDownloadManager as it goes. On success it may unzip the file, then records it as
 * downloaded in the manager's status map and in ContentDatabase, and publishes a completion event.
 * The manager supplies the shared wake lock, the HTTP client and the statuses, progressMap and
 * tasks maps, all keyed by buildKey(contentType, fileId), so these must be ready before run()
 * executes. Requests order by priority and then downloadId, and count as equal when both fileId
 * and s3Path match.
 */
package app.download4

import android.os.PowerManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.caldanix.android.app.AppController
import app.analytics.AnalyticsTracker
import app.content.util.DownloadSyncScheduler
import app.content.util.DownloadType
import app.content.util.ViewUtils
import testseries.db.ContentDatabase
import logging.CrashLogger
import event.bus.EventBus
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException

class TestSeriesDownloadRequest(val s3Path: String, val fileId: String, val titleForToast: String) :
    Runnable, Comparable<Any> {
    @JvmField var downloadId: Int = 0
    var forceRefresh: Boolean = false
    @JvmField var priority: Int = 0
    /**
     * Fixed at STOREFRONT_PACKAGE_TEST_SERIES, so the type check before the sync scheduling always
     * passes and the completion toast branch is skipped.
     */
    val contentType: DownloadType = DownloadType.STOREFRONT_PACKAGE_TEST_SERIES
    /**
     * Stays -1, so run() always publishes the completion event under fileId.
     */
    val sequenceId: Int = -1
    /**
     * Resolved once, at construction, from fileId, so the target path cannot change for this
     * request.
     */
    val destinationFile: File = TestSeriesDownloadManager.getTestSeriesFile(fileId)

    constructor(
        s3Path: String,
        fileId: String,
        titleForToast: String,
        forceRefresh: Boolean
    ) : this(s3Path, fileId, titleForToast) {
        // Runs after the primary constructor, so destinationFile is already resolved when
        // forceRefresh is set.
        this.forceRefresh = forceRefresh
    }


    /**
     * Ascending order: priority 2 against 5 gives -3, so the lower number sorts first; a tie falls
     * back to downloadId. A non-TestSeriesDownloadRequest argument throws ClassCastException.
     */
    override fun compareTo(other: Any): Int {
        val downloadRequest = other as TestSeriesDownloadRequest
        val priorityDiff = priority - downloadRequest.priority
        return if (priorityDiff == 0) downloadId - downloadRequest.downloadId else priorityDiff
    }

    /**
     * Compares fileId and s3Path case-sensitively; both must match.
     */
    override fun equals(other: Any?): Boolean {
        var fileId: Boolean = other is TestSeriesDownloadRequest
        if (!fileId) {
            return false
        }
        val object1 = other as TestSeriesDownloadRequest?
        return if (!this.fileId.equals(object1!!.fileId, ignoreCase = false) || !s3Path.equals(
                object1.s3Path,
                ignoreCase = false
            )
        ) {
            false
        } else {
            true
        }
    }

    /**
     * Uses only s3Path, which equal requests share, so equal objects get equal hashes; requests
     * with different fileIds on one path also share a hash.
     */
    override fun hashCode(): Int {
        return s3Path.hashCode()
    }

    override fun run() {
        var bufferedSink: BufferedSink? = null
        var responseBody: ResponseBody? = null
        var response: Response
        var contentLength: Long
        var bufferedSource: BufferedSource? = null
        val downloadManager = TestSeriesDownloadManager.getInstance()
        val mWakeLock: PowerManager.WakeLock? = downloadManager.wakeLock
        // Acquires only when not already held; the 600000 ms timeout lets the lock lapse even if
        // the release at the end is never reached.
        if (mWakeLock != null && !mWakeLock.isHeld) {
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)
        }
        AnalyticsTracker
        if (forceRefresh &&
            (contentType === DownloadType.STOREFRONT_PACKAGE_TEST_SERIES || contentType === DownloadType.TEST_SERIES)
        ) {
            DownloadSyncScheduler.scheduleDownloadWebPageSync()
        }
        val file = destinationFile
        var flag = false
        // When offline nothing is fetched and flag stays false, so control falls to the final
        // failure branch.
        if (ViewUtils.isConnected(AppController.getInstance().applicationContext)) {
            try {
                val request: Request = Request.Builder().url(s3Path).build()
                val httpClient: OkHttpClient = TestSeriesDownloadManager.getInstance().httpClient
                val call: Call = httpClient.newCall(request)
                response = FirebasePerfOkHttpClient.execute(call)
                if (response.isSuccessful) {
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    responseBody = response.body
                    // OkHttp returns -1 when the length is unknown, and that value is passed on
                    // unchanged to onDownloadProgress.
                    contentLength = responseBody!!.contentLength()
                    bufferedSource = responseBody.source()
                    // A default okio file sink truncates the file, so stale content from an
                    // earlier attempt is overwritten.
                    bufferedSink = file.sink().buffer()
                    var totalRead: Long = 0
                    while (true) {
                        // Reads at most 2048 bytes per step straight into the sink's buffer, and
                        // emitCompleteSegments writes full segments to disk to keep memory
                        // bounded. For a 5000-byte body with full reads, progress reports 2048,
                        // 4096, then 5000.
                        val read = bufferedSource.read(bufferedSink.buffer, 2048L)
                        if (read == -1L) {
                            break
                        }
                        bufferedSink.emitCompleteSegments()
                        totalRead += read
                        downloadManager.onDownloadProgress(this, totalRead, contentLength)
                    }
                    bufferedSink.writeAll(bufferedSource)
                    flag = true
                } else {
                    responseBody = response.body
                    AnalyticsTracker
                }
            } catch (e: Exception) {
                // Failures are sent to the crash log only while the device still reports a
                // connection.
                if (ViewUtils.isConnected(AppController.getInstance())) {
                    CrashLogger.getInstance()
                    CrashLogger.log(
                        "Content Type :" +
                                contentType.toString() + " FileID :" + fileId
                    )
                }
                AnalyticsTracker
            } finally {
                // The sink is flushed and closed before the body and source, and a failure here
                // clears flag so a partially written file is treated as failed.
                try {
                    if (bufferedSink != null) {
                        bufferedSink.flush()
                        bufferedSink.close()
                    }
                } catch (e2: IOException) {
                    flag = false
                    e2.printStackTrace()
                }
                TestSeriesDownloadManager.closeQuietly(responseBody)
                TestSeriesDownloadManager.closeQuietly(bufferedSource)
            }
        }

        if (flag && file.exists()) {
            // A successful response that left an empty file counts as a failure, and the file is
            // deleted.
            if (file.length() > 0) {
                AnalyticsTracker
                var processed = true
                val buildKey: String = TestSeriesDownloadManager.buildKey(contentType, fileId)
                // For these content types a failure in extractZip() fails the whole download.
                when (contentType.typeId) {
                    8, 103, 4 -> {
                        try {
                            ViewUtils.extractZip(file)
                        } catch (e: Exception) {
                            AnalyticsTracker
                            // On extraction failure the file is kept, but processed is cleared, so
                            // the downloaded status and cleanup below are skipped.
                            downloadManager.onDownloadFailed(this)
                            processed = false
                        }

                    }
                    else -> {}
                }
                if (processed) {
                    downloadManager.statuses!!.put(
                        buildKey,
                        DownloadStatus.DOWNLOADED
                    )
                    if (DownloadType.STOREFRONT_PACKAGE_TEST_SERIES != contentType) {
                        TestSeriesDownloadManager.showDownloadToast(
                            DownloadStatus.DOWNLOADED,
                            titleForToast
                        )
                    }
                    System.currentTimeMillis()
                    ContentDatabase.instance
                        .updateDownloadStatus(contentType, fileId, -19)
                    // Drops the progress and task entries under the same key just marked
                    // DOWNLOADED, so the manager no longer tracks this request as active.
                    downloadManager.progressMap!!.remove(buildKey)
                    downloadManager.tasks!!.remove(buildKey)
                    val sm: EventBus =
                        AppController.getInstance()
                            .getSessionManager()
                    if (sequenceId >= 0) {
                        sm.publish(sequenceId, contentType.completeEvent)
                    } else {
                        sm.publish(fileId, contentType.completeEvent)
                    }
                }
            } else {
                if (file.exists()) {
                    file.delete()
                }
                downloadManager.onDownloadFailed(this)
            }
        } else {
            if (file.exists()) {
                file.delete()
            }
            downloadManager.onDownloadFailed(this)
        }
        // Runs after every outcome, and releases the lock only if it is still held.
        if (mWakeLock != null && mWakeLock.isHeld) {
            mWakeLock.release()
        }

    }

    override fun toString(): String {
        return "DownloadRequest{downloadID=" + downloadId + ", priority=" + priority + ", contentType=" + contentType + ", s3Path='" + s3Path + '\'' + ", fileId='" + fileId + '\'' + ", titleForToast='" + titleForToast + '\'' + ", destinationFile=" + destinationFile + '}'
    }
}

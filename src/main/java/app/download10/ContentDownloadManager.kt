/*
 * Wraps one Fetch download client that runs at most one download at a time over OkHttp. It queues
 * requests that carry an auth header, and it passes Fetch's events on to subscribers held under
 * caller-chosen keys. Construction builds the configuration and gets the Fetch instance; if that
 * throws, fetch stays null and each later call is skipped by its safe call. A single bridge
 * listener is attached to Fetch when the first subscriber arrives and detached when the last one
 * leaves. Each request may carry a group id, a tag and a title, and the nested notification
 * manager reads the title back for its notification.
 */
package app.download10

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.di.PrefManager
import com.caldanix.android.R
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.DownloadNotification
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import kotlin.time.Duration.Companion.days

class ContentDownloadManager
constructor(context: Context, private val prefManager: PrefManager) {

  // Null until init succeeds, and null for good if Fetch.getInstance throws; every use goes
  // through a safe call.
  private var fetch: Fetch? = null
  // Keyed by the caller's subscription object, so adding under an existing key replaces that
  // listener. Whether this map is empty decides whether the bridge is registered with Fetch.
  private val listeners = mutableMapOf<Any, FetchListener>()

  // Which of these methods fires for which Fetch event is set by the bridge below, not by the
  // method names.
  interface FetchListener {
    fun onUpdated(download: Download)

    fun onAdded(download: Download)
    fun onDismissed(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download)
    fun onProgress(download: Download)
    fun onStarted(download: Download)
    fun onCancelled(download: Download)
    fun onDeleted(download: Download)
  }

  // The single bridge registered with Fetch; it forwards each event to every current subscriber,
  // under the FetchListener name whose body handles it: a finished download reaches onDeleted,
  // a paused one onCompleted, a resumed one onAdded, an added or network-waiting one onDismissed,
  // a failed or cancelled one onUpdated, a removed one onError and a deleted one onCancelled.
  private val fetchListener = object : com.tonyodev.fetch2.FetchListener {
    override fun onAdded(download: Download) {
      listeners.values.forEach { listener ->
        listener.onDismissed(download)
      }
    }

    // Only a queue event that is waiting on the network is passed on; a plain queue event reaches
    // no subscriber.
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
      if (waitingOnNetwork) {
        listeners.values.forEach { listener ->
          listener.onDismissed(download)
        }
      }
    }

    override fun onWaitingNetwork(download: Download) {
      listeners.values.forEach { listener ->
        listener.onDismissed(download)
      }
    }

    override fun onCompleted(download: Download) {
      listeners.values.forEach { listener ->
        listener.onDeleted(download)
      }
    }

    override fun onError(
      download: Download,
      error: Error,
      throwable: Throwable?,
    ) {
      listeners.values.forEach { listener ->
        listener.onUpdated(download)
      }
    }

    // ETA and speed are dropped, so subscribers see only the Download object itself.
    override fun onProgress(
      download: Download,
      etaInMilliSeconds: Long,
      downloadedBytesPerSecond: Long
    ) {
      listeners.values.forEach { listener ->
        listener.onProgress(
          download = download
        )
      }
    }

    // Block-level updates reach no subscriber.
    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {}

    override fun onStarted(
        download: Download,
      downloadBlocks: List<DownloadBlock>,
      totalBlocks: Int
    ) {
      listeners.values.forEach { listener ->
        listener.onStarted(download)
      }
    }

    override fun onPaused(download: Download) {
      listeners.values.forEach { listener ->
        listener.onCompleted(download)
      }
    }

    override fun onResumed(download: Download) {
      listeners.values.forEach { listener ->
        listener.onAdded(download)
      }
    }

    override fun onCancelled(download: Download) {
      listeners.values.forEach { listener ->
        listener.onUpdated(download)
      }
    }

    override fun onRemoved(download: Download) {
      listeners.values.forEach { listener ->
        listener.onError(download)
      }
    }

    override fun onDeleted(download: Download) {
      listeners.values.forEach { listener ->
        listener.onCancelled(download)
      }
    }
  }

  // The configuration is built first; any exception from getInstance is caught and discarded,
  // which leaves fetch null.
  init {
    val config = buildConfig(context)
    try {
      fetch = Fetch.getInstance(config)
    } catch (e: Exception) {
    }
  }

  // Sets a fixed namespace and a concurrency limit of 1, so queued requests run one after another.
  // It also sets the OkHttp downloader and the custom notification manager.
  private fun buildConfig(context: Context): FetchConfiguration {
    var builder = FetchConfiguration.Builder(context)
    builder = builder
        .setNamespace("FETCH_NAMESPACE")
        .setDownloadConcurrentLimit(1)
    builder = builder.setHttpDownloader(OkHttpDownloader())
    builder = builder.setNotificationManager(DownloadNotificationProvider(context))
    return builder.build()
  }

  // The bridge is registered only when the map is still empty before the insert, so Fetch gets it
  // once however many subscribers join.
  fun addListener(subscription: Any, listener: FetchListener) {
    if (listeners.isEmpty()) {
      fetch?.addListener(fetchListener)
    }
    listeners[subscription] = listener
  }

  // An unknown key does nothing, so a second removal cannot detach the bridge while others remain;
  // removing the last key detaches it.
  fun removeListener(subscription: Any) {
    if (listeners.containsKey(subscription)) {
      listeners.remove(subscription)
      if (listeners.isEmpty()) {
        fetch?.removeListener(fetchListener)
      }
    }
  }

  // Downloads are grouped by content id; these pause and resume the content's download.
  fun pauseGroup(groupId: Int) {
    fetch?.pauseGroup(groupId)
  }

  fun resumeGroup(groupId: Int) {
    fetch?.resumeGroup(groupId)
  }

  // Asynchronous: Fetch's Func hands the list on unchanged. If fetch is null, the callback is
  // never called.
  fun getDownloadsByGroup(groupId: Int, downloadCallback: DownloadsCallback) {
    fetch?.getDownloadsInGroup(groupId, object : Func<List<Download>> {
      override fun call(result: List<Download>) {
        downloadCallback.onDownloadsResult(result)
      }
    })
  }

  // Builds one request from the URL and target path, adds headers and the optional fields, and
  // queues it.
  fun enqueue(
    downloadUrl: String,
    filePath: String,
    groupId: Int?,
    tag: String?,
    notificationTitle: String?
  ) {
    val request = Request(downloadUrl, filePath)
    // The token is read from prefManager each time a request is built, so a changed token affects
    // only later requests.
    request.addHeader("Authorization", "Bearer ${prefManager.apiToken}")
    request.addHeader("app-version-code", "179")
    request.addHeader("platform", "android")
    // The title is stored under NOTIFICATION_TITLE, the key getDownloadNotificationTitle reads;
    // when the title is null, no extras are set.
    notificationTitle?.let {
      request.extras = Extras(mapOf("NOTIFICATION_TITLE" to it))
    }
    tag?.let {
      request.tag = it
    }
    // When groupId is null, this code leaves the request's group as Fetch sets it; pauseGroup and
    // resumeGroup act on this value.
    groupId?.let {
      request.groupId = it
    }

    // The result list of request/error pairs is received and ignored.
    fetch?.enqueue(mutableListOf(request), object : Func<List<Pair<Request, Error>>> {
      override fun call(result: List<Pair<Request, Error>>) {}
    })
  }

  // Chooses each download's notification title and styles the notification by download status.
  class DownloadNotificationProvider(context: Context) : DefaultFetchNotificationManager(context) {
    /**
     * Falls back from the extras title to the last segment of the file URI, then of the URL, then
     * the whole URL. For example, with no title and a file URI ending in lesson.mp4, the title is
     * lesson.mp4.
     */
    override fun getDownloadNotificationTitle(download: Download): String {
      return download.extras.getString(
        "NOTIFICATION_TITLE",
        download.fileUri.lastPathSegment
          ?: Uri.parse(download.url).lastPathSegment
          ?: download.url
      )
    }

    override fun updateNotification(
      notificationBuilder: NotificationCompat.Builder,
      downloadNotification: DownloadNotification,
      context: Context
    ) {
      // Only DOWNLOADING gets the download icon; queued, paused, failed and finished downloads get
      // the done icon.
      val smallIcon =
        if (downloadNotification.status == Status.DOWNLOADING) android.R.drawable.stat_sys_download
        else android.R.drawable.stat_sys_download_done
      // Handout downloads carry a marker suffix that is not shown to the user
      var title = downloadNotification.title
      if (title.contains("_handouts")) {
        title = title.replace("_handouts", "")
      }
      notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
      notificationBuilder.setSmallIcon(smallIcon)
      notificationBuilder.setLargeIcon(
        BitmapFactory.decodeResource(
          context.resources,
          R.drawable.study_iq_logo
        )
      )
      notificationBuilder.setContentTitle(title)
      notificationBuilder.setContentText(getSubtitleText(context, downloadNotification))
      // Queued and downloading notifications are ongoing and cannot be swiped away; all other
      // statuses can be dismissed.
      val flag = when (downloadNotification.status) {
        Status.QUEUED, Status.DOWNLOADING -> true
        else -> false
      }
      notificationBuilder.setOngoing(flag)
      // Notifications share a group per download groupId, and none of them is marked as the
      // summary.
      notificationBuilder.setGroup(downloadNotification.groupId.toString())
      notificationBuilder.setGroupSummary(false)
      // Failed or completed downloads remove the progress bar with setProgress(0, 0, false).
      if (downloadNotification.status == Status.FAILED || downloadNotification.isCompleted) {
        notificationBuilder.setProgress(0, 0, false)
      } else {
        val maxProgress: Int
        val indeterminate: Boolean
        // An ETA of -1 makes the bar indeterminate with max 0; any other ETA shows progress out of
        // 100.
        if (downloadNotification.etaInMilliSeconds == -1L) {
          maxProgress = 0
          indeterminate = true
        } else {
          maxProgress = 100
          indeterminate = false
        }
        // Negative progress is clamped; for example, progress -1 with a known ETA draws 0 of 100.
        val progress = if (downloadNotification.progress >= 0) {
          downloadNotification.progress
        } else {
          0
        }
        notificationBuilder.setProgress(maxProgress, progress, indeterminate)
      }
      // Completed notifications cancel on tap and time out after 360 days, which is 31,104,000,000
      // ms. Queued, paused and downloading ones get a timeout of 0, and any other status gets 360
      // days.
      if (downloadNotification.isCompleted) {
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setTimeoutAfter(360.days.inWholeMilliseconds)
      } else if (downloadNotification.status == Status.QUEUED
        || downloadNotification.status == Status.PAUSED
        || downloadNotification.status == Status.DOWNLOADING
      ) {
        notificationBuilder.setTimeoutAfter(0)
      } else {
        notificationBuilder.setTimeoutAfter(360.days.inWholeMilliseconds)
      }
    }

    /**
     * Returns the default Fetch instance whatever namespace is passed.
     */
    override fun getFetchInstanceForNamespace(namespace: String): Fetch {
      return Fetch.getDefaultInstance()
    }
  }

  // Receives the asynchronous result of getDownloadsByGroup.
  interface DownloadsCallback {
    fun onDownloadsResult(result: List<Download>)
  }
}

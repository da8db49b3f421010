/*
 * Turns one download's listener callbacks into a channel of DownloadState values. start registers
 * a listener, stores the producer scope in the repository's pending map and enqueues the file. It
 * then suspends in awaitClose until a delete or update callback closes the channel or the
 * collector is cancelled. Cleanup then removes both the listener and the map entry.
 */
package app.download6

import android.widget.Toast
import app.utils.AppUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import app.download10.ContentDownloadManager
import app.download5.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadStartJob(
    private val manager: DownloadRepository,
    private val downloadId: Int,
    private val filePath: String,
    private val fileUrl: String,
    private val saveDirectory: String,
    private val title: String
) {

    /**
     * Does not return until the channel closes, so it occupies its coroutine for the whole life of
     * the download.
     */
    suspend fun start(sender: ProducerScope<DownloadState>) = with(sender) {

        manager.contentDownloadManager.addListener(downloadId, object : ContentDownloadManager.FetchListener {

            override fun onAdded(download: Download) {
                // Toasts touch the UI, so they are posted on Dispatchers.Main after a 300 ms wait
                // on a background dispatcher. The launch is a child of the producer scope, so a
                // pending toast is dropped if that scope is cancelled first.
                launch(Dispatchers.Default) {

                    delay(300)
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(manager.context, "File Download Resumed", Toast.LENGTH_LONG)
                    }

                }
            }

            override fun onStarted(download: Download) {
                // trySend is used because listener callbacks cannot suspend; if the channel is
                // full or closed, the state is dropped instead of blocking.
                trySend(DownloadState.Downloading(0.0f))
            }

            override fun onProgress(download: Download) {
                // Percent becomes a fraction clamped to 0..1: for example 45 gives 0.45, and a
                // negative progress gives 0.0.
                trySend(DownloadState.Downloading((download.progress / 100f).coerceIn(0.0f, 1.0f)))
            }

            override fun onCompleted(download: Download) {
                launch(Dispatchers.Default) {

                    delay(300)
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(manager.context, "File Download paused", Toast.LENGTH_LONG)
                    }

                }
                trySend(DownloadState.Paused((download.progress / 100f).coerceIn(0.0f, 1.0f)))
            }

            override fun onCancelled(download: Download) {
                trySend(DownloadState.NotDownloaded(isDeleted = true))
            }

            override fun onDismissed(download: Download) {
                launch(Dispatchers.Default) {

                    delay(300)
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(manager.context, "File Download started", Toast.LENGTH_LONG)
                    }

                }
                trySend(DownloadState.Downloading(0.0f))
            }

            override fun onDeleted(download: Download) {
                trySend(DownloadState.Downloaded)
                // Closing the channel releases awaitClose below, which unregisters the listener.
                this@with.channel.close()
            }

            override fun onError(download: Download) {
                trySend(DownloadState.NotDownloaded(null, true))
            }

            override fun onUpdated(download: Download) {
                if (download.status == Status.FAILED) {
                    val msg = download.error.throwable?.message
                    trySend(DownloadState.NotDownloaded(msg, false))
                } else if (download.status == Status.CANCELLED) {
                    val msg = download.error.throwable?.message
                    trySend(DownloadState.NotDownloaded(msg, false))
                }
                this@with.channel.close()
            }

        })

        // Inside with(sender), this is the producer scope; both it and the listener are in place
        // before enqueue, so no early callback is missed.
        manager.pendingDownloads[downloadId] = this
        manager.contentDownloadManager
            .enqueue(filePath, fileUrl, downloadId, saveDirectory, "Download $title")

        awaitClose {
            manager.contentDownloadManager.removeListener(downloadId)
            manager.pendingDownloads.remove(downloadId)
        }

    }

}

/*
 * Suspends a channel producer until one download ends. It sends true on completion or false on
 * error, then closes the channel; cancellation closes it without sending. The listener is
 * registered before the job is posted, so events the job raises can reach it. awaitClose then
 * holds the coroutine until the channel closes and removes the listener.
 */
package app.download6

import app.coroutines.ChannelSender
import app.coroutines.awaitClose
import app.download.DownloadInfo
import app.download10.ContentDownloadManager
import app.download2.DownloadJob
import app.download2.DownloadTask

suspend fun ChannelSender<Boolean>.downloadAwaitCoroutine(
        downloadRepository: DownloadRepository,
        downloadId:         Int,
) {
    val manager = downloadRepository.contentDownloadManager
    manager.addListener(downloadId, object : ContentDownloadManager.DownloadListener {
        override fun onError(download: DownloadInfo)      {
            trySend(false)
            channel.close(null)
        }

        override fun onAdded(download: DownloadInfo)      {}
        override fun onQueued(download: DownloadInfo)     {}
        override fun onPaused(download: DownloadInfo)     {}

        override fun onCompleted(download: DownloadInfo)  {
            trySend(true)
            channel.close(null)
        }

        override fun onResumed(download: DownloadInfo)    {}
        override fun onRemoved(download: DownloadInfo)    {}
        override fun onProgress(download: DownloadInfo)   {}

        override fun onCancelled(download: DownloadInfo)  {
            channel.close(null)
        }
    })

    // Post the job for this download on the fetch handler
    val fetch = manager.fetch
    if (fetch != null) {
        val job = DownloadJob(fetch, downloadId)
        // The post happens under fetch.lock; with no fetch instance nothing is posted, and the
        // call waits on listener events alone.
        synchronized(fetch.lock) {
            fetch.handler.post(DownloadTask(job, fetch, null))
        }
    }
    awaitClose { downloadRepository.contentDownloadManager.removeListener(downloadId) }
}

/*
 * Runnable that reports a download's start and end values to the listener's onProgress when it
 * runs.
 */
package app.download2

import app.download.DownloadInfo
import app.download.FetchListener

class DownloadRangeTask(
    val owner: FetchListener,
    val download: DownloadInfo,
    val start: Long,
    val end: Long
) : Runnable {

    override fun run() {
        owner.onProgress(download, start, end)
    }
}

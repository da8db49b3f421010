/*
 * Runnable that passes a download failure, its error and optional throwable, to the listener's
 * onError when it runs.
 */
package app.download2

import app.download.DownloadError
import app.download.DownloadInfo
import app.download.FetchListener

class DownloadErrorTask(
    val owner: FetchListener,
    val download: DownloadInfo,
    val error: DownloadError,
    val throwable: Throwable?
) : Runnable {

    override fun run() {
        owner.onError(download, error, throwable)
    }
}

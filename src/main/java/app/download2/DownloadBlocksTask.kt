/*
 * Runnable that passes a download's block list and block total to the listener's
 * onDownloadBlockUpdated when it runs.
 */
package app.download2

import app.download.DownloadInfo
import app.download.FetchListener

class DownloadBlocksTask(
    val owner: FetchListener,
    val download: DownloadInfo,
    val downloadBlocks: List<*>,
    val totalBlocks: Int
) : Runnable {

    override fun run() {
        owner.onDownloadBlockUpdated(download, downloadBlocks, totalBlocks)
    }
}

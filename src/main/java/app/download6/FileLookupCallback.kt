package app.download6

import app.download.DownloadInfo
import app.download10.DownloadManager2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FileLookupCallback(
    private val continuation: CancellableContinuation<String?>,
    private val downloadTag: Int
) : DownloadManager2.DownloadsCallback {

    /**
     * A null result is treated as empty.
     */
    override fun onDownloadsResult(result: List<DownloadInfo>?) {

        // Tags are stored as strings, so the id is compared as text, e.g. 42 against "42".
        val match = (result ?: emptyList<DownloadInfo>())
            .firstOrNull { it.tag == downloadTag.toString() }

        continuation.resume(match?.file)
    }

}

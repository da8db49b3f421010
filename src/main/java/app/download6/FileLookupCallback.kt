/*
 * Completes a suspended lookup with the file path of the first download whose tag equals the given
 * id as text, or with null when none matches.
 */
package app.download6

import com.tonyodev.fetch2.Download
import app.download10.ContentDownloadManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FileLookupCallback(
    private val continuation: CancellableContinuation<String?>,
    private val downloadTag: Int
) : ContentDownloadManager.DownloadsCallback {

    override fun onDownloadsResult(result: List<Download>) {

        val match = (result ?: emptyList<Download>())
            .firstOrNull { it.tag == downloadTag.toString() }

        continuation.resume(match?.file)
    }

}

/*
 * Fetch list callback: calls onPaused for each download whose tag equals the integer tag as a
 * string, so 42 matches "42".
 */
package app.download10

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func

class PausedTagListener(
    private val tag: Int,
    private val onPaused: (Download) -> Unit
) : Func<List<Download>> {
    override fun call(downloads: List<Download>) {
        downloads.forEach { download ->
            if (download.tag == tag.toString()) {
                onPaused(download)
            }
        }
    }
}

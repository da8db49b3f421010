/*
 * Binds one item to a click handler so it can be passed as a no-argument callback.
 */
package app.doubts.list

import downloads.DownloadedContent

class VideoClickAction(
    private val onClick: (DownloadedContent) -> Unit,
    private val item: DownloadedContent,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}

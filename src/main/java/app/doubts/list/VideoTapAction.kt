/*
 * Wraps a handler and one item into a no-argument callback that passes that item.
 */
package app.doubts.list

import downloads.DownloadedContent

class VideoTapAction(
    private val onClick: (DownloadedContent) -> Unit,
    private val item: DownloadedContent,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}

/*
 * Provides a shared click handler for downloaded items that discards every click.
 */
package app.doubts.list

import downloads.DownloadedContent

object ClickIgnorer : (DownloadedContent) -> Unit {

    override fun invoke(item: DownloadedContent) {
        // Does nothing
    }
}

/*
 * Default item-click handler that ignores both the content and its index.
 */
package app.downloads.compose

import downloads.DownloadedContent

object NoOpFolderAction : (DownloadedContent, Int) -> Unit {
    override fun invoke(content: DownloadedContent, index: Int) = Unit
}

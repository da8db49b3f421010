/*
 * Key function that ignores the index and returns item.content.id.
 */
package app.doubts.list

import downloads.DownloadedContent

object VideoKeySelector : Function2<Int, DownloadedContent, Any> {
    override fun invoke(index: Int, item: DownloadedContent): Any =
        item.content.id
}

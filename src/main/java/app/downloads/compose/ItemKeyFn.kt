/*
 * Gives each lazy list row its item's `hashCode()` as its key and ignores the index, so a key
 * follows the item rather than its position.
 */
package app.downloads.compose

import app.state2.DownloadFilterModel

object ItemKeyFn : (Int, DownloadFilterModel) -> Any {
    override fun invoke(index: Int, item: DownloadFilterModel): Any = item.hashCode()
}

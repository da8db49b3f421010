/*
 * Forwards every call, with its DownloadFilterModel, unchanged to the wrapped callback.
 */
package app.downloads.compose

import app.state2.DownloadFilterModel

class ItemClickWrapper(
    val callback: (DownloadFilterModel) -> Unit
) : (DownloadFilterModel) -> Unit {
    override fun invoke(item: DownloadFilterModel) = callback(item)
}

package app.downloads.coroutines

import com.caldanix.android.downloads.ui.ItemHashKeyLambda
import downloaditems.DownloadItem

/** Hands each index together with its list item to the given callback. */
internal class DownloadItemRenderer(
    private val items: List<Any?>,
    private val onItemClick: ItemHashKeyLambda
) : (Any?) -> Any? {

    override fun invoke(index: Any?): Any? {
        // index must be an Int within bounds, else ClassCastException or
        // IndexOutOfBoundsException.
        return onItemClick.invoke(index as Int, items[index] as DownloadItem)
    }
}

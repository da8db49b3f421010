/*
 * Maps a list index to transform's result for that index and its item. An out-of-range index
 * throws IndexOutOfBoundsException.
 */
package app.comment

import com.caldanix.android.lcs.ui.SubCommentKeySelector

internal class IndexedItemMapper(
    private val transform: SubCommentKeySelector,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = items[index]
        return transform.invoke(index, item as Any)
    }
}

/*
 * Adapts an index-based callback by looking up the item at that index and passing both index and
 * item on.
 */
package app.mocktest.compose

import com.caldanix.android.fixedmocktestseries.ui.ItemIdSelector

class IndexedItemLambda(
    private val items: List<Any?>,
    private val itemContent: ItemIdSelector
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when the index lies outside items.
        val item = items[index]
        return itemContent(index, item)
    }
}

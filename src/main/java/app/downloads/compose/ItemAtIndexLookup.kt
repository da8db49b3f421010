/*
 * Returns the ContentType at a position; an out-of-range index throws IndexOutOfBoundsException.
 */
package app.downloads.compose

import downloads.ContentType

class ItemAtIndexLookup(private val items: List<ContentType>) : (Int) -> ContentType {

    override fun invoke(index: Int): ContentType {
        return items[index]
    }
}

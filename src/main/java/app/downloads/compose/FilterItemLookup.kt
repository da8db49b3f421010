/*
 * Maps an index to the matching `ContentType` in the supplied list, and throws
 * `IndexOutOfBoundsException` for any index outside it.
 */
package app.downloads.compose

import downloads.ContentType

class FilterItemLookup(private val items: List<ContentType>) : (Int) -> ContentType {
    override fun invoke(index: Int): ContentType = items[index]
}

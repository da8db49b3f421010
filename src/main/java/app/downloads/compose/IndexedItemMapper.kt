/*
 * Maps a list index to its transformed item; an index out of range throws.
 */
package app.downloads.compose

class IndexedItemMapper<T, R>(
    private val items: List<T>,
    private val transform: (T) -> R,
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}

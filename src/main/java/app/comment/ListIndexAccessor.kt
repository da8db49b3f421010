/*
 * Reads the item at the given index, so a bad index throws, then returns null.
 */
package app.comment

internal class ListIndexAccessor(
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

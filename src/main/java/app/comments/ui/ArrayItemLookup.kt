/*
 * Reads items[index], which throws when the index is out of range, and always returns null.
 */
package app.comments.ui

private class ArrayItemLookup(private val items: ArrayList<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

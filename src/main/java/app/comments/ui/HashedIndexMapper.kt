/*
 * Turns an index into mapper(index, items[index]); an out-of-range index throws.
 */
package app.comments.ui

private class HashedIndexMapper(
    private val items: ArrayList<String>,
    private val mapper: (Int, Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int) = mapper(index, items[index])
}

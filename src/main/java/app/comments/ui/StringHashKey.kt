/*
 * A key function that returns the string's hash code and ignores the index, so equal strings get
 * equal keys.
 */
package app.comments.ui

private object StringHashKey : (index: Int, item: String) -> Int {
    override fun invoke(index: Int, item: String) = item.hashCode()
}

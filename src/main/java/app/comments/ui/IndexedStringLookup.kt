package app.comments.ui

/**
 * Returns the string at the given index.
 */
internal class IndexedStringLookup(private val strings: Array<String>) : (Int) -> String {
    /**
     * Throws IndexOutOfBoundsException when the index is outside the array.
     */
    override fun invoke(index: Int): String = strings[index]
}

package app.mocktest.compose

class ListIndexLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // Read only for its bounds check; the value is discarded.
        items[index]
        return null
    }
}

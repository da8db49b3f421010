package app.downloads.coroutines

// Looks up the item at the given index and gives no value back
internal class DownloadItemAccessor(private val items: List<Any?>) : (Any?) -> Any? {

    override fun invoke(index: Any?): Any? {
        // Still throws for a non-Int or out-of-range index.
        items[index as Int]
        return null
    }
}

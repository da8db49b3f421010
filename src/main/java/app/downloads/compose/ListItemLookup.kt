package app.downloads.compose

// Reads the item at the given index; no value is reported for it.
class ListItemLookup(
    private val items: a2.u_2<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

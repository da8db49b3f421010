package app.addon

import com.caldanix.android.models.response.AddOns

/**
 * Maps an index to the value the given function returns for that index and the item at it
 */
class IndexedItemMapper(
    private val items: androidx.compose.runtime.snapshots.SnapshotStateList<AddOns>,
    private val onItemSelected: (Int, AddOns) -> Any
) : (Int) -> Any? {
    /**
     * Passes the index and the item at it; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = onItemSelected(index, items[index])
}

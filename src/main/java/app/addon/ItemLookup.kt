package app.addon

import com.caldanix.android.models.response.AddOns

/**
 * Reads the item at an index and returns null for it
 */
class ItemLookup(private val items: androidx.compose.runtime.snapshots.SnapshotStateList<AddOns>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This read still throws for an out-of-range index; the result is always null.
        items[index]
        return null
    }
}

/*
 * Supplies the per-index content of a lazy list: it looks up the DownloadFilterModel at the index
 * and passes it to FilterItemRow. The click callback it passes is a remembered ItemClickWrapper
 * around onItemSelected, reused until that callback changes.
 */
package app.downloads.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.state2.DownloadFilterModel

// Item content for a lazy list: renders the item at the given index with a remembered click callback.
class ItemListRenderer(
    private val items: List<DownloadFilterModel>,
    private val onItemSelected: (DownloadFilterModel) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int
    ) {
        var flags = changed
        // When the low bits of changed say nothing about lazyItem, the composer is asked and
        // records 4 (changed) or 2 (same); mask 112 with 32 or 16 does the same for index.
        if ((changed and 14) == 0) {
            flags = flags or if (composer.changed(lazyItem)) 4 else 2
        }
        if ((changed and 112) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        if ((flags and 731) != 146 || !composer.skipping) {
            // The index must lie within items, or get throws IndexOutOfBoundsException.
            val item = items[index]
            composer.startReplaceableGroup(1157296644)
            val callbackChanged = composer.changed(onItemSelected)
            var callback = composer.rememberedValue()
            // A new wrapper is built on first composition (Empty) or when onItemSelected differs,
            // so an outdated callback is not kept.
            if (callbackChanged || callback === Composer.Empty) {
                callback = ItemClickWrapper(onItemSelected)
                composer.updateRememberedValue(callback)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            FilterItemRow(item, callback as (DownloadFilterModel) -> Unit, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

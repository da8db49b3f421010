/*
 * Turns the item list into one lazy-grid cell per IdLabel. Keys come from IndexedItemMapper with
 * ValueExtractor, content types from ListItemMapper with NullFunction, and LanguageOptionsContent
 * draws each cell, passing clicks and the selected code straight through.
 */
package app.downloads.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.downloads.model.IdLabel

class ContentListGridBuilder(
    private val items: List<IdLabel>,
    private val onItemClick: (Int) -> Unit,
    private val selectedPosition: Int
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        val itemsCount = items.size

        // Key provider
        val keyProvider = IndexedItemMapper(items, ValueExtractor)

        // Content type provider
        val contentTypeProvider = ListItemMapper(items, NullFunction)

        // Item composable function
        val itemContent = LanguageOptionsContent(items, onItemClick, selectedPosition)

        // The grid calls all three lambdas with positions 0 until items.size, which they use as
        // indexes into the same list.
        gridScope.items(
            count = itemsCount,
            key = keyProvider,
            contentType = contentTypeProvider,
            itemContent = itemContent
        )
    }
}

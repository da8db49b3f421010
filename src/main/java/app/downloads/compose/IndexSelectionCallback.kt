/*
 * Passes the item's id to the selection callback each time it is invoked.
 */
package app.downloads.compose

import app.downloads.model.IdLabel

class IndexSelectionCallback(
    private val onSelected: (Int?) -> Unit,
    private val item: IdLabel
) : () -> Unit {
    override fun invoke() {
        onSelected(item.getId())
    }
}

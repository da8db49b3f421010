package app.notification.ui

import app.notification.NotificationData

// Hands the index and the item at that index to the renderer and returns its result
class IndexedListItemRenderer(
    val items: List<NotificationData>,
    val renderer: BookmarkDialogAction
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        return renderer(index, items[index])
    }
}

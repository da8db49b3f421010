package app.notification.ui

import app.notification.NotificationData

/**
 * Yields null for every valid index and throws for an invalid one.
 */
class ListItemAccessor(
    val items: List<NotificationData>
) : (Int) -> Any? {

    // Reads the item at the index (bounds-checked) and always yields null
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

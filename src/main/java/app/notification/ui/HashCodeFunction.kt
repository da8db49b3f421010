package app.notification.ui

import app.notification.NotificationData

// Key for indexed notification lists: the item's hash code, ignoring the index
val notificationItemKey: (Int, NotificationData) -> Any = { _, item -> item.hashCode() }

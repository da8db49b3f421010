package app.fcm

import json.JsonKey

/**
 * Serialized as the JSON array "notificationIds". An empty list sends an empty array.
 */
internal data class MarkNotificationReadData(@JsonKey("notificationIds") private val notificationIds: List<String>)

/*
 * A Gson request body that sends the given ids under notificationIds.
 */
package app.fcm

import com.google.gson.annotations.SerializedName

data class MarkNotificationReadData(@SerializedName("notificationIds") private val notificationIds: List<String>)

package app.fcm

import com.google.gson.annotations.SerializedName

/** Turns one type of notification on or off for the user. */
data class NotificationStatusRequest(
    @SerializedName("notification_type")
    val notificationType: Int,
    @SerializedName("status")
    val status: Boolean
)

package app.notifications

import com.google.gson.annotations.SerializedName

/** The reply of the notification service: a success flag, a message or error and the data. */
data class NotificationApiResponse<T>(
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("data")
    val data: T?
)

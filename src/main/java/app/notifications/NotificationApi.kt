package app.notifications

import app.fcm.FCMUpdateData
import app.fcm.MarkNotificationReadData
import app.fcm.NotificationApiData
import app.fcm.NotificationStatusRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The notification service: the user's notification history, read marks, bell and settings. */
interface NotificationApi {

    /** Whether the bell shows unread notifications: data {"isBellRed": Boolean}. */
    @GET("/notification-ws/api/v1/bell-status")
    suspend fun getBellStatus(): Response<NotificationApiResponse<Map<String, Any>>>

    /** One page of the history, newest first, after the given key (the first page without one). */
    @GET("/notification-ws/api/v1/notifications")
    suspend fun getCourses(
        @Query("lastEvaluatedKeyNotifId") lastEvaluatedKeyNotifId: String?,
        @Query("lastEvaluatedKeyCreatedAt") lastEvaluatedKeyCreatedAt: String?
    ): Response<NotificationApiResponse<NotificationApiData>>

    @POST("/notification-ws/api/v1/notifications/read")
    suspend fun markNotificationsRead(@Body request: MarkNotificationReadData): Response<NotificationApiResponse<Any>>

    @POST("/notification-ws/api/v1/notifications/read-all")
    suspend fun markAllRead(): Response<NotificationApiResponse<Any>>

    /** Registers the device's push token for the signed-in user. */
    @POST("/notification-ws/api/v1/device-token")
    suspend fun updateFCMToken(@Body request: FCMUpdateData): Response<NotificationApiResponse<Any>>

    @POST("/notification-ws/api/v1/notification-status")
    suspend fun updateNotificationStatus(
        @Body request: NotificationStatusRequest,
        @Header("api-key") apiKey: String
    ): Response<NotificationApiResponse<Any>>
}

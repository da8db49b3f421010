package app.fcm

import tq.JsonKey

data class NotificationApiData(
    @JsonKey("lastEvaluatedKey")
    val lastEvaluatedKey: LastEvaluatedKey,
    @JsonKey("userNotificationsHistory")
    val userNotificationsHistory: List<UserNotificationsHistory>
) {
    /**
     * createdAt is a String here but a Long in UserNotificationsHistory, so the two values cannot
     * be used interchangeably.
     */
    data class LastEvaluatedKey(
        @JsonKey("createdAt")
        val createdAt: String,
        @JsonKey("notifId")
        val notifId: String,
        @JsonKey("userId")
        val userId: String
    )

    /**
     * Only metaData and status may be null; callers must handle both being absent.
     */
    data class UserNotificationsHistory(
        @JsonKey("createdAt")
        val createdAt: Long,
        @JsonKey("isRead")
        val isRead: Boolean,
        @JsonKey("metaData")
        val metaData: MetaData?,
        @JsonKey("notificationId")
        val notificationId: String,
        @JsonKey("status")
        val status: String?,
        @JsonKey("updatedAt")
        val updatedAt: Long,
        @JsonKey("userId")
        val userId: String
    ) {
        /**
         * Several Kotlin names differ from their JSON keys: imageUrl is read from "course_image"
         * and lessonName from "topic", so renaming a property must keep its annotation string.
         * Snooze minutes and start time are held as strings, not numbers.
         */
        data class MetaData(
            @JsonKey("author")
            val author: String?,
            @JsonKey("body")
            val body: String,
            @JsonKey("course_language")
            val courseLanguage: String?,
            @JsonKey("course_name")
            val courseName: String?,
            @JsonKey("course_type")
            val courseType: String?,
            @JsonKey("course_id")
            val courseId: String?,
            @JsonKey("language_id")
            val languageId: String?,
            @JsonKey("deeplink")
            val deeplink: String,
            @JsonKey("group_name")
            val groupName: String?,
            @JsonKey("course_image")
            val imageUrl: String?,
            @JsonKey("name")
            val name: String?,
            @JsonKey("notifications")
            val notifications: Notifications,
            @JsonKey("time_duration")
            val timeDuration: String?,
            @JsonKey("title")
            val title: String,
            @JsonKey("notification_snooze_time_in_mins")
            val notificationSnoozeTimeInMins: String,
            @JsonKey("calendar_title")
            val calendarTitle: String,
            @JsonKey("start_time")
            val startTime: String,
            @JsonKey("schedule_id")
            val scheduleId: String,
            @JsonKey("schedule_action")
            val scheduleAction: String,
            @JsonKey("course_status")
            val courseStatus: String?,
            @JsonKey("topic")
            val lessonName: String?
        ) {
            // notification_type is read as an Int, while the other two keys stay strings.
            data class Notifications(
                @JsonKey("notification_type")
                val type: Int,
                @JsonKey("action_type")
                val actionType: String,
                @JsonKey("template_name")
                val templateName: String
            )
        }
    }
}

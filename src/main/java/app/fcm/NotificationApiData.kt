/*
 * Data classes that Gson fills from one page of a user's notification history. A page holds a list
 * of history entries plus a key describing where the page ended. Each entry nests optional
 * metadata, which in turn nests notification type details. The classes hold no logic.
 * @SerializedName ties each property to its JSON key, so renaming a property keeps parsing intact,
 * but editing an annotation string changes which key is read.
 */
package app.fcm

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and does not check Kotlin nullability, so a key missing from the
 * JSON leaves null even in properties declared non-null here.
 */
data class NotificationApiData(
    @SerializedName("lastEvaluatedKey")
    val lastEvaluatedKey: LastEvaluatedKey,
    @SerializedName("userNotificationsHistory")
    val userNotificationsHistory: List<UserNotificationsHistory>
) {
    /**
     * Holds createdAt as a String, while each history entry reads createdAt as a Long, so the two
     * can't be compared without converting one of them.
     */
    data class LastEvaluatedKey(
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("notifId")
        val notifId: String,
        @SerializedName("userId")
        val userId: String
    )

    /**
     * metaData and status are nullable and may be absent, so consumers must handle null before
     * reading deeplink, title or the nested notification details.
     */
    data class UserNotificationsHistory(
        @SerializedName("createdAt")
        val createdAt: Long,
        @SerializedName("isRead")
        val isRead: Boolean,
        @SerializedName("metaData")
        val metaData: MetaData?,
        @SerializedName("notificationId")
        val notificationId: String,
        @SerializedName("status")
        val status: String?,
        @SerializedName("updatedAt")
        val updatedAt: Long,
        @SerializedName("userId")
        val userId: String
    ) {
        /**
         * Some JSON keys differ from the property names: "course_image" fills imageUrl and "topic"
         * fills lessonName. notificationSnoozeTimeInMins and startTime arrive as strings, so any
         * time arithmetic needs parsing first.
         */
        data class MetaData(
            @SerializedName("author")
            val author: String?,
            @SerializedName("body")
            val body: String,
            @SerializedName("course_language")
            val courseLanguage: String?,
            @SerializedName("course_name")
            val courseName: String?,
            @SerializedName("course_type")
            val courseType: String?,
            @SerializedName("course_id")
            val courseId: String?,
            @SerializedName("language_id")
            val languageId: String?,
            @SerializedName("deeplink")
            val deeplink: String,
            @SerializedName("group_name")
            val groupName: String?,
            @SerializedName("course_image")
            val imageUrl: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("notifications")
            val notifications: Notifications,
            @SerializedName("time_duration")
            val timeDuration: String?,
            @SerializedName("title")
            val title: String,
            @SerializedName("notification_snooze_time_in_mins")
            val notificationSnoozeTimeInMins: String,
            @SerializedName("calendar_title")
            val calendarTitle: String,
            @SerializedName("start_time")
            val startTime: String,
            @SerializedName("schedule_id")
            val scheduleId: String,
            @SerializedName("schedule_action")
            val scheduleAction: String,
            @SerializedName("course_status")
            val courseStatus: String?,
            @SerializedName("topic")
            val lessonName: String?
        ) {
            // type is read from "notification_type" as an Int, while actionType and templateName
            // are kept as raw strings.
            data class Notifications(
                @SerializedName("notification_type")
                val type: Int,
                @SerializedName("action_type")
                val actionType: String,
                @SerializedName("template_name")
                val templateName: String
            )
        }
    }
}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Subclasses that send data override both eventName and properties.
 */
sealed class MoEngageEvent() {

    open val eventName: String
        get() = ""

    /**
     * A getter, not a stored value: every read builds a new store, so changes made to one returned
     * store are not seen on the next read.
     */
    open val properties: AttributeStore
        get() = AttributeStore()

    /**
     * Maps true to YES and false to NO, for attributes that are sent as text.
     */
    fun booleanToString(bool: Boolean): String = if (bool) {
        AnalyticsConstant.YES
    } else {
        AnalyticsConstant.NO
    }

    /**
     * Overrides neither eventName nor properties, so it reports the base defaults and none of its
     * own fields reach the attribute store.
     */
    data class TestiMonialClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val testimonialId: String?,
        val testimonialName: String?,
        val testimonialVideoId: String?

    ) :
        MoEngageEvent()

    data class TopicDeleteConfirmed(
        private val topicTitle: String,
        private val topicsCount: Int,
        private val topicPosition: Int,
        private val topicType: String,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "delete_confirmed"

        /**
         * Rebuilt on every read from the constructor values; putAttribute takes the value first
         * and the key second.
         */
        override val properties: AttributeStore
            get() = AttributeStore().also { entity ->
                entity.putAttribute(topicTitle, "topic_title")
                entity.putAttribute(topicsCount, "topics_count")
                entity.putAttribute(topicPosition, "topic_position")
                entity.putAttribute(topicType, "topic_type")
                entity.putAttribute(source, "Source")
                entity.putAttribute(sourceScreen, "source_screen")

            }

    }


    data class TopicEngagement(
        private val courseId: Int,
        private val courseType: String?,
        private val courseCategory: String?,
        private val contentType: String,
        private val topicTitle: String,
        private val videoPlayer: String,
        private val sourceTab: String?,
        private val timeSpent: Int,
        private val completionPercentage: Int,
        private val isCompleted: Boolean,
        private val totalMinutes: Int,
        private val watchedMinutes: Int,
        private val videoId: String?,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "topic_engagement"

        override val properties: AttributeStore
            get() = AttributeStore().also { entity ->
                entity.putAttribute(courseId, "course_id")
                entity.putAttribute(courseType, "course_type")
                entity.putAttribute(courseCategory, "course_category")
                entity.putAttribute(contentType, "content_type")
                entity.putAttribute(topicTitle, "topic_title")
                entity.putAttribute(videoPlayer, "video_player")
                entity.putAttribute(sourceTab, "source_tab")
                entity.putAttribute(timeSpent, "time_spent")
                entity.putAttribute(completionPercentage, "completion_percentage")
                // Sent as the YES or NO constant rather than as a raw boolean.
                entity.putAttribute(booleanToString(isCompleted), "is_completed")
                entity.putAttribute(totalMinutes, "total_mins")
                entity.putAttribute(watchedMinutes, "watched_mins")
                entity.putAttribute(videoId, "video_id")
                entity.putAttribute(source, "Source")
                entity.putAttribute(sourceScreen, "source_screen")

            }
    }

}

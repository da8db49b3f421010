package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

// Analytics events, each with its event name and the attributes sent along with it.
sealed class MoEngageEvent {

    data class TopicInteracted(
        private val courseCategory: String?,
        private val courseId: Int,
        private val courseType: String?,
        private val contentType: String,
        private val topicTitle: String,
        private val videoPlayer: String,
        private val sourceTab: String,
        private val errorMessage: String?,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        /**
         * Event names are matched as exact strings, so renaming one would record it as a different
         * event.
         */
        override val eventName: String = "topic_interacted"

        /**
         * The getter builds a new AttributeStore on every read, so each read reflects the current
         * field values and callers never share one store.
         */
        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(courseCategory, "course_category")

                    putAttribute(courseId, "course_id")

                    putAttribute(courseType, "course_type")

                    putAttribute(contentType, "content_type")

                    putAttribute(topicTitle, "topic_title")

                    putAttribute(videoPlayer, "video_player")

                    putAttribute(sourceTab, "source_tab")

                    putAttribute(errorMessage, "error_msg")

                    // The key is "Source" with a capital S, unlike the other snake_case keys. Keys
                    // are matched as exact strings, so changing the case would record this under a
                    // different attribute.
                    putAttribute(source, "Source")

                    putAttribute(sourceScreen, "source_screen")
                }
    }

    data class TopicTapped(
        private val courseId: Int,
        private val courseType: String?,
        private val isExpiringSoon: Boolean,
        private val courseCategory: String?,
        private val courseTitle: String?,
        private val isLanguageUpdated: Boolean,
        private val topicTitle: String,
        private val topicsCount: Int,
        private val topicPosition: Int,
        private val isScrolled: Boolean,
        private val topicType: String,
        private val completionPercentage: Int,
        val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "topic_tapped"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(courseId, "course_id")

                    putAttribute(courseType, "course_type")

                    // Booleans are passed through booleanToString, so this attribute is sent in
                    // that form rather than as a Boolean.
                    putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")

                    putAttribute(courseCategory, "course_category")

                    putAttribute(courseTitle, "course_title")

                    putAttribute(booleanToString(isLanguageUpdated), "language_updated")

                    putAttribute(topicTitle, "topic_title")

                    putAttribute(topicsCount, "topics_count")

                    putAttribute(topicPosition, "topic_position")

                    putAttribute(booleanToString(isScrolled), "is_scrolled")

                    putAttribute(topicType, "topic_type")

                    putAttribute(completionPercentage, "completion_percentage")

                    // The key is "Source" with a capital S, matching TopicInteracted and
                    // UpNextTapped.
                    putAttribute(source, "Source")

                    putAttribute(sourceScreen, "source_screen")
                }
    }

    data class TransactionsTapped(
        private val source: String
    ) : MoEngageEvent() {
        override val eventName: String = "my_transactions"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    // The constructor value is named source, but it is sent under "source_screen".
                    // TransactionsTapped sends no "Source" attribute.
                    putAttribute(source, "source_screen")
                }
    }

    object TrueCallerDismissed : MoEngageEvent()

    data class UpNextTapped(
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "up_next_tapped"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(booleanToString(interacted), "interacted")

                    putAttribute(source, "Source")

                    putAttribute(sourceScreen, "source_screen")
                }
    }

}

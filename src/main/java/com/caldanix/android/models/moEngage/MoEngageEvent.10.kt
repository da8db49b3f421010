package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

// Part of the class MoEngageEvent. This part holds three of its nested event types,
// DeleteTopic, DeleteVideoAborted and DeleteVideoSuccess, with their data and properties.
// Members declared with the rest of the class that this code uses:
// val properties: AttributeStore
// val eventName: String
sealed class MoEngageEvent {
    data class DeleteTopic(
        private val topicTitle: String,
        private val topicsCount: Int,
        private val topicPosition: Int,
        private val topicType: String,
        private val source: String,
        val sourceScreen: String,
    ) : MoEngageEvent() {
        override val eventName: String = "delete_topic"
        /**
         * A getter rather than a stored value, so each read builds a new AttributeStore from the
         * current constructor values.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // Arguments go value first, then the attribute key.
                putAttribute(topicTitle, "topic_title")
                putAttribute(topicsCount, "topics_count")
                putAttribute(topicPosition, "topic_position")
                putAttribute(topicType, "topic_type")
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
    }

    data class DeleteVideoSuccess(
        val screenName: String?, val resolutionSelected: String?,
        val sourceScreen: String?, val sourceTab: String?,
        val courseId: Int?, val courseName: String?,
        var languageId: Int?, val videoTitle: String?,
        val videoType: String?
    ) : MoEngageEvent()



}

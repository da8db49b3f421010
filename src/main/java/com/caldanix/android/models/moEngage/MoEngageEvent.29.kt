package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

// Base class for all MoEngage events
sealed class MoEngageEvent {



    // 2. Previous Tapped
    data class PreviousTapped(
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "previous_tapped"
        /**
         * Built fresh on every read, so each access returns a new store that reflects the current
         * field values.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // The boolean goes through booleanToString, so this key carries a string rather
                // than a boolean.
                putAttribute(booleanToString(interacted), "interacted")
                // The key "Source" is capitalised while "source_screen" is not, so both spellings
                // are sent as distinct keys.
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
    }


    data class PlayerInteraction(
        private val courseId: Int,
        private val courseType: String,
        private val courseCategory: String,
        private val topicTitle: String,
        private val videoId: String,
        private val videoPlayer: String,
        private val playerAction: String,
        private val source: String,
        val sourceScreen:String
    ) : MoEngageEvent() {
        override val eventName: String = "player_interaction"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // courseId goes in as an Int, unlike the string fields around it.
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(courseCategory, "course_category")
                putAttribute(topicTitle, "topic_title")
                putAttribute(videoId, "video_id")
                putAttribute(videoPlayer, "video_player")
                putAttribute(playerAction, "player_action")
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
    }

    data class PrivacyPolicy(
        private val source: String
    ) : MoEngageEvent() {
        override val eventName: String = "privacy_policy"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // The source value is sent under the "source_screen" key, with no separate
                // "Source" key.
                putAttribute(source, "source_screen")
            }
    }

}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {
    /**
     * Both members default to null, so a subclass that doesn't override them reports no event name
     * and no attributes.
     */
    open val eventName: String?
        get() = null
    open val properties: AttributeStore?
        get() = null

    data class FeedContentTapped(
         val feedType: String?,
         val feedPlacement: Int?,
         val title: String?,
         val source: String?,
         val feedSectionTapped: String?,
         val fenteTix: String?,
         val reactionsCount: String?,
         val commentsCount: String?,
         val isBookmarked: String

    ) : MoEngageEvent()

    // Feed Events
    data class FeedContentBack(
        val feedType: String?,
        val title: String?,
        val source: String?,
        val timeSpent: String?,
        val fenteTix: String?,
        val contentFullyConsumed: String?,
        val reactionsCount: String?,
        val commentsCount: String?
    ) : MoEngageEvent()

    data class FeedEngagementTime(
        val feedTimeSpent: String?
    ) : MoEngageEvent()

    data class FeedCommentTapped(
        private val sourceScreen: String,
        private val contentFullyConsumed: String,
        private val feedType: String,
        private val feedPlacement: String,
        private val reactionsCount: String?,
        private val commentsCount: String?,
        private val title: String?
    ) : MoEngageEvent() {
        override val eventName: String = "feed_comment_tapped"
        /**
         * A getter rather than a stored value, so every read builds a new AttributeStore from the
         * constructor fields.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // The value comes first and the attribute key second; sourceScreen is stored under
                // the key "source", not "source_screen".
                putAttribute(sourceScreen, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionsCount, "reactions_count")

                putAttribute(title, "title")
            }
    }

    object FeedCommentsScrolled : MoEngageEvent()
}

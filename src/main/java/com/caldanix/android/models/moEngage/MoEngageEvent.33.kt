package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Subclasses that don't override eventName or properties report null for both, as SearchTapped,
 * SearchResults, SelectedGoal and ShareClicked do.
 */
sealed class MoEngageEvent {

    open val eventName: String?
        get() = null
    open val properties: AttributeStore?
        get() = null
    /**
     * Event logged whenever user tap on any of the share buttons
     * */
    data class ShareTapped(
        private val sourceScreen: String,
        private val feedContentDeeplink: String,
        private val contentFullyConsumed: String,
        private val feedType: String,
        private val feedPlacement: String,
        private val reactionsCount: String,
        private val commentsCount: String,
        private val title: String,
    ) : MoEngageEvent() {
        override val eventName: String = "share_tapped"
        /**
         * A new AttributeStore is built on every read, so changes made to a returned store are not
         * kept.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // Arguments go value first, then attribute key.
                putAttribute(sourceScreen, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionsCount, "reactions_count")
                putAttribute(title, "title")
            }
    }


    data class SearchTapped(
        val sourceScreen : String?
    ): MoEngageEvent()

    data class SearchResults(
        val term:String?,
        val courseName: String?,
        val courseCategory: String?,
    ): MoEngageEvent()

    data class SelectedGoal(
        val goalType: String,
        val examSelected: String,
    ): MoEngageEvent()

    data class SettingsTapped(
        private val source: String
    ): MoEngageEvent() {
        override val eventName: String = "settings_tapped"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // This event keys the screen as "source_screen", while ShareTapped uses "source".
                putAttribute(source, "source_screen")

            }

    }

    data class ShareClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        var shareUrl: String?,
        var source:String?
    ) : MoEngageEvent()

}

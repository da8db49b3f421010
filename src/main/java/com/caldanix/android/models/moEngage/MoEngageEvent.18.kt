package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed, so a `when` over events is exhaustive, and adding a subclass makes every such `when`
 * handle it.
 */
sealed class MoEngageEvent {
    data class FeedReaction(
        val title: String,
        val feedContentDeeplink: String,
        val source: String,
        val contentFullyConsumed: String,
        val examCategory: String,
        val feedType: String,
        val feedPlacement: Int,
        val reactionType: String,
        val reactionsCount: Int,
        val commentsCount: Int,
        val reactionLcsType: String
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "feed_reaction"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // putAttribute takes the value first and the key second.
                putAttribute(title, "title")
                putAttribute(source, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(reactionType, "reaction_type")
                putAttribute(reactionsCount, "reactions_count")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionLcsType, "REACTION_LCS_TYPE")
            }
    }

    data class FeedReactionUndo(
        val title: String,
        val feedContentDeeplink: String,
        val source: String,
        val contentFullyConsumed: String,
        val examCategory: String,
        val feedType: String,
        val feedPlacement: Int,
        val reactionType: String,
        val reactionsCount: Int,
        val commentsCount: Int,
        val reactionLcsType: String
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "feed_reaction_undo"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(title, "title")
                putAttribute(source, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(reactionType, "reaction_type")
                putAttribute(reactionsCount, "reactions_count")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionLcsType, "REACTION_LCS_TYPE")
            }
    }

    data class FeedSectionTapped(
        val feedType: String?
    ) : MoEngageEvent()

    object FeedScrolled : MoEngageEvent()
}

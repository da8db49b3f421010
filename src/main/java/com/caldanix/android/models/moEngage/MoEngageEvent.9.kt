package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Subclasses that don't override eventName or properties throw IllegalArgumentException on read;
 * the message embeds the data class's toString, so all its field values appear in it.
 */
sealed class MoEngageEvent {

    // Events that report their own name override this.
    open val eventName: String
        get() = throw IllegalArgumentException("Invalid event $this")

    // Events that report their own attributes override this.
    open val properties: AttributeStore
        get() = throw IllegalArgumentException("Invalid event $this")



    /**
     * Same as above: reading eventName or properties throws.
     */
    data class DefaultPageLanded(
        val screenName: String?,
        val pageName: String?
    ): MoEngageEvent()

    data class DeleteCommentPosted(
        private val sourceScreen: String,
        private val feedContentDeeplink: String,
        private val contentFullyConsumed: String,
        private val feedType: String,
        private val feedPlacement: String,
        private val commentCount: String,
        private val reactionsCount: String,
        private val myComment: String,
        private val hasAttachment: Boolean,
        private val commentEdited: Boolean,
        private val editedComment: String,
        private val title: String,

    ): MoEngageEvent() {

        // Held as a constant, unlike properties, which is rebuilt on every read.
        override val eventName: String = "delete_comment_posted"

        // A new AttributeStore is built on every read, so each caller gets its own instance.
        override val properties: AttributeStore
            get() {
                val store = AttributeStore()
                store.putAttribute(value = sourceScreen, attributeName = "source")
                store.putAttribute(
                        value = contentFullyConsumed,
                        attributeName = "content_fully_consumed"
                    )
                store.putAttribute(value = feedType, attributeName = "feed_type")
                store.putAttribute(value = feedPlacement, attributeName = "feed_placement")
                store.putAttribute(value = commentCount, attributeName = "comment_count")
                store.putAttribute(value = reactionsCount, attributeName = "reactions_count")
                store.putAttribute(value = myComment, attributeName = "my_comment")
                // Booleans are sent as the strings "yes" and "no", not as true or false.
                store.putAttribute(
                        value = if (hasAttachment) "yes" else "no",
                        attributeName = "has_attachment"
                    )
                store.putAttribute(
                        value = if (commentEdited) "yes" else "no",
                        attributeName = "comment_edited"
                    )
                store.putAttribute(value = editedComment, attributeName = "edited_comment")
                store.putAttribute(value = title, attributeName = "title")
                return store
            }
    }

}

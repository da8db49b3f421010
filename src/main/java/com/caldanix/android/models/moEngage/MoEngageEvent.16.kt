package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    /**
     * Both defaults return null, so subclasses that override neither, such as FeedClicked and
     * FeedBackRatingNative, carry no event name or properties of their own.
     */
    open fun getProperties(): AttributeStore? = null

    open fun getEventName(): String? = null

    data class FeedClicked(
        val screenName: String?,
        val source: String?,
        val language: String
    ) : MoEngageEvent()

    data class FeedBackRatingNative(
        val feedbackComment: String?,
        var rating: String?,
        var feedbackCategory: String?,
        var contentId: String?,
        var parentOptionId: String?,
        var parentOptionName: String?
    ) : MoEngageEvent()

    data class FeedCommentPosted(
        internal val  title : String,
        internal val  feedContentDeeplink : String,
        internal val  source : String,
        internal val  contentFullyConsumed : String,
        internal val  examCategory : String,
        internal val  feedType : String,
        internal val  feedPlacement : Int,
        internal val  reactionsCount : Int,
        internal val  commentsCount : Int,
        internal val  myComment : String,
        internal val  hasAttachment : String,
        internal val  commentEdited : String,
        internal val  editedComment : String,
        internal val  editCount : Int
    ): MoEngageEvent() {
        /**
         * Every comment-posted event is recorded under this one fixed name.
         */
        override fun getEventName(): String {
            return "feed_comment_posted"

        }

        /**
         * A new store is built on every call, so no two callers share one; placement and counts go
         * in as Int, the rest as strings.
         */
        override fun getProperties(): AttributeStore? {

            val attributeStore = AttributeStore()


            // putAttribute takes the value first and the attribute name second; swapping them
            // would record names as values.
            attributeStore.putAttribute(title, "title")
            attributeStore.putAttribute(source, "source")
            attributeStore.putAttribute(
                contentFullyConsumed,
                "content_fully_consumed"
            )
            attributeStore.putAttribute(
                feedType,
                "feed_type"
            )
            attributeStore.putAttribute(
                feedPlacement,
                "feed_placement"
            )
            attributeStore.putAttribute(
                reactionsCount,
                "reactions_count"
            )
            attributeStore.putAttribute(
                commentsCount,
                "comments_count"
            )
            attributeStore.putAttribute(myComment, "my_comment")
            attributeStore.putAttribute(
                hasAttachment,
                "has_attachment"
            )
            attributeStore.putAttribute(
                commentEdited,
                "comment_edited"
            )

            return attributeStore
        }
    }
}

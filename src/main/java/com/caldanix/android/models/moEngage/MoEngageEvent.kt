package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore
import com.solsavik.sdk.SolsavikEvent

sealed class MoEngageEvent {

    open val eventName: String = ""
    open val properties: AttributeStore = AttributeStore()
    open val solsavikEventId: String = ""
    open val solsavikParams: HashMap<String, Any> = HashMap()

    /**
     * Built once in the base constructor, before any subclass initializer runs, so it reads
     * solsavikEventId too early to see a subclass override; a subclass needing its own id must
     * override this property too.
     */
    open val solsavikEvent: SolsavikEvent = SolsavikEvent(solsavikEventId)

    fun booleanToString(boolean: Boolean):String{
        return if (boolean)"yes" else "no"
    }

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
        override val eventName: String
            get() = "feed_comment_posted"

        /**
         * A new store is built on every read, so no two callers share one; placement and counts go
         * in as Int, the rest as strings.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                // putAttribute takes the value first and the attribute name second; swapping them
                // would record names as values.
                attributeStore.putAttribute(title, "title")
                attributeStore.putAttribute(source, "source")
                attributeStore.putAttribute(contentFullyConsumed, "content_fully_consumed")
                attributeStore.putAttribute(feedType, "feed_type")
                attributeStore.putAttribute(feedPlacement, "feed_placement")
                attributeStore.putAttribute(reactionsCount, "reactions_count")
                attributeStore.putAttribute(commentsCount, "comments_count")
                attributeStore.putAttribute(myComment, "my_comment")
                attributeStore.putAttribute(hasAttachment, "has_attachment")
                attributeStore.putAttribute(commentEdited, "comment_edited")
                return attributeStore
            }
    }
    /**
     * Overrides no base property, so eventName, solsavikEventId and the other members keep their
     * empty defaults.
     */
    data class AddOnRemoved(
        val addOnCourseId:Int,
        val addOnCourseTitle:String,
        val addOnCoursePrice:Long,
        val addOnValidity:Int,
        val primaryCourseTitle:String,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied:String,
        val pdpViewed:String,
        val source: String
    ) : MoEngageEvent() {
    }

    data class AddOnPageTriggered(
        val addonTriggered:String,
        val addOnsCount:Int,
        val primaryCourseTitle:String ,
        val primaryCoursePrice: Long? ,
        val primaryValidity: Int? ,
        val addOnMinPrice: Long? ,
        val addOnMaxPrice: Long? ,
        val primaryCouponApplied:String ,
    ) : MoEngageEvent() {
    }


    /**
     * quizStatus and quizType default to null, so non-quiz callers can omit them.
     */
    data class TestStarted(
        val action: String?,
        val testName: String?,
        val testId: String?,
        val courseId: String?,
        val sourceScreen: String?,
        val quizStatus: String? = null,
        val quizType: String? = null
    ) : MoEngageEvent()

    data class TestSeriesClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class TestSeriesEvent(
        val userType: String?,
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    /**
     * Unlike TestStarted, testId and courseId are Int here, so callers holding string ids must
     * convert them first.
     */
    data class TestConsumption(
     val action: String?,
     val sourceScreen: String?,
     val isPaid: String?,
     val testName: String?,
     val testId: Int?,
     val courseId: Int?,
     val courseName: String?,
     val quizStatus: String? = null,
     val quizType: String? = null,
    ): MoEngageEvent()
}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * The private constructor limits subclasses to the nested ones, which lets both `when` blocks be
 * exhaustive with no else branch.
 */
sealed class MoEngageEvent private constructor() {

    // Name and attributes used by events that don't supply their own
    open val eventName: String
        get() = when (this) {
            is FeedBackRating -> eventName
            is FaqClicked -> "FAQ Clicked"
            is EmiChecked -> "EMI Checked"
            is EditMobileNumberClicked -> "EditMobileNumberClicked"
            is ExploreClicked -> "Explore Clicked"
            is ExploreIQClicked -> "ExploreIQ Clicked"
        }

    /**
     * Each read builds a new store, so callers get independent copies.
     */
    open val properties: AttributeStore
        get() = AttributeStore().apply {
            // Inside apply, `this` is the AttributeStore, so the event must be reached through the
            // qualified receiver.
            when (val event = this@MoEngageEvent) {
                is FeedBackRating -> Unit
                is FaqClicked -> {
                    // screenName and courseId are passed even when null; the remaining fields are
                    // added only when non-null.
                    addCustomAttribute("screenName", event.screenName)
                    addCustomAttribute("courseId", event.courseId)
                    if (event.courseName!=null)addCustomAttribute("courseName", event.courseName)
                    if (event.courseCat!=null)addCustomAttribute("courseCat", event.courseCat)
                    if (event.coursePrice!=null)addCustomAttribute("coursePrice", event.coursePrice)
                    if (event.courseType!=null)addCustomAttribute("courseType", event.courseType)
                    if (event.packageId!=null)addCustomAttribute("packageId", event.packageId)
                    if (event.packageName!=null)addCustomAttribute("packageName", event.packageName)
                }
                is EmiChecked -> {
                    addCustomAttribute("screenName", event.screenName)
                    addCustomAttribute("courseId", event.courseId)
                    addCustomAttribute("packageId", event.packageId)
                    addCustomAttribute("packageName", event.packageName)
                    addCustomAttribute("installmentAmount", event.installmentAmount)
                }
                is EditMobileNumberClicked -> {
                    // These events use add() with snake_case keys, unlike the camelCase
                    // addCustomAttribute keys above.
                    add("previous_mobile_number", event.previousMobileNumber)
                    add("screen_name", event.screenName)
                }
                is ExploreClicked -> {
                    add("screen_name", event.screenName)
                    add("source", event.source)
                }
                is ExploreIQClicked -> {
                    add("screen_name", event.screenName)
                    add("source", event.source)
                }
            }
        }

    data class FeedBackRating(
        private var proper: AttributeStore,
        private val eventN: String
    ) : MoEngageEvent() {
        override val eventName: String = eventN

        /**
         * Returns the same store on every read, so changes a caller makes to it show up in later
         * reads.
         */
        override val properties: AttributeStore
            get() = proper
    }

    data class FaqClicked(
        val screenName: String?,
        val courseId: Int? = null,
        var courseName: String?=null,
        var courseCat: String? = null,
        var courseType: String? = null,
        val coursePrice: Int? = null,
        val packageId: Int? = null,
        val packageName: String? = null,
    ) : MoEngageEvent()
    data class EmiChecked(
        val screenName: String?,
        val courseId: Int? = null,
        val packageId: Int? = null,
        val packageName:String?,
        val installmentAmount:String?,
    ) : MoEngageEvent()

    // ── Explore trackers ────────────────────────────────────────────────────────

    data class ExploreClicked(
        val screenName: String?,
        val source: String? = "course_detail"
    ) : MoEngageEvent()

    /**
     * "course_detail" applies only when source is omitted; an explicit null stays null.
     */
    data class ExploreIQClicked(
        val screenName: String?,
        val source: String? = "course_detail"
    ) : MoEngageEvent()

}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    data class RescheduledLiveCLass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory : String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) :MoEngageEvent() {

        /**
         * This differs from ScheduledLiveClass only in the event name; both send the same five
         * keys.
         */
        override val eventName: String
            get() = "rescheduled_liveclass"

        override val properties: AttributeStore
            get() {
                // A new store is built on every read of properties, so it always reflects the
                // current field values.
                val attributeStore = AttributeStore()
                // The value comes first and the key second; swapping them would record the key
                // name as the value.
                attributeStore.putAttribute(courseId, "course_id")
                attributeStore.putAttribute(courseType, "course_type")
                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(lessonName, "lesson_name")
                attributeStore.putAttribute(courseCategory, "course_category")
                return attributeStore
            }

    }


    data class ScheduledLiveClass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory : String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) :MoEngageEvent() {

        override val eventName: String
            get() = "scheduled_liveclass"

        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(courseId, "course_id")
                attributeStore.putAttribute(courseType, "course_type")
                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(lessonName, "lesson_name")
                attributeStore.putAttribute(courseCategory, "course_category")
                return attributeStore
            }

    }

    data class SearchClicked(
        val screenName: String?,
        val source: String?,
    ) :MoEngageEvent()

    /**
     * These fields are var, so equals and hashCode of this data class change if they are
     * reassigned after creation.
     */



 data class ResendOTP(
     val screenName: String?,
     val mobile: String?,
):MoEngageEvent()

data class ScrollPackage(
val screenName: String?,
val scrollView: String?,
val courseId: Int?,
val languageName: String?,
val courseName: String?,
val packagesCount: Int?,
val packageName: String?,
val offersCount: Int?,
val emiAvailable: String?,
):MoEngageEvent()
}

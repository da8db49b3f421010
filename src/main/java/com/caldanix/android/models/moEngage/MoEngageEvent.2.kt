package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    /**
     * Subclasses that don't override these get an empty name and a fresh, empty store on each
     * read.
     */
    open val eventName: String
        get() = ""
    open val properties: AttributeStore
        get() = AttributeStore()

    data class AddOnSelected(
        val addOnCourseId: Int,
        val addOnCourseTitle: String,
        val addOnCoursePrice: Long,
        val addOnValidity: Int,
        val primaryCourseTitle: String,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied: String,
        val pdpViewed: String,
        val source: String
    ) : MoEngageEvent()



    data class AddedToList(
        val screenName: String?,
        val courseId: Int?,
        val lessonId: Int?,
        val listName: String?
    ) : MoEngageEvent()

    /**
     * Fields are private, so their values are reachable only through properties, under the
     * snake_case keys below.
     */
    data class AiFeedbackSubmitted(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val feedback: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName = "feedback_submitted"
        // A new store is built on every read, so changes made to a returned store are lost; read
        // once and reuse it.
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(subjectSelected, "subject_selected")
                putAttribute(chapterSelected, "chapter_selected")
                putAttribute(feedback, "feedback")
                putAttribute(isPaidUser, "is_paid_user")
            }

    }

}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    /**
     * Default used by every subtype here except BackButtonClickedAi, so the other events report
     * this placeholder name.
     */
    open val eventName: String
        get() = ""

    /**
     * The getter builds a new store on every read, so attributes added to a returned store are not
     * kept.
     */
    open val properties: AttributeStore
        get() = AttributeStore()

    data class AssessmentStarted(
        val screenName: String?,
        val sourceScreen: String?,
        val tabSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        var courseStatus: Int?,
        var courseType: String?,
        var isPaidUser: Int?,
        var course_category: String?
    ) : MoEngageEvent()

    data class AssessmentClicked(
        val screenName: String?,
        val sourceScreen: String?,
        val tabSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        var courseStatus: Int?,
        var courseType: String?,
        var isPaidUser: Int?,
        var course_category: String?,
        var action: String?
    ) : MoEngageEvent()


    data class BackButtonClickedAi(
        private val screenName: String?,
        private val userId: String?,
        private val position: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName = "back_button_clicked"

        // Rebuilt on each read; the value comes first and the key second, and null fields are
        // passed through as they are.
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(userId, "user_id")
                putAttribute(position, "position")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }
}

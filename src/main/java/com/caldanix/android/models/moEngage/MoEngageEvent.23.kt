package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {


    data class NcertClassSelected(
        private val sourceScreen: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName: String = "ncert_class_selected"

        /**
         * A getter, so every read builds a new AttributeStore from the current fields rather than
         * returning a shared instance.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // putAttribute takes the value first and the attribute key second.
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(isPaidUser, "is_paid_user")
                // AI_type is always the literal "ncert" here, whatever the constructor arguments
                // are.
                putAttribute("ncert", "AI_type")
            }
    }

    data class NcertSubjectClicked(
        private val sourceScreen: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        /**
         * The recorded event name is "ncert_subject_selected", not the class name. Renaming the
         * class leaves it unchanged, but editing this string changes what gets recorded.
         */
        override val eventName: String = "ncert_subject_selected"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(subjectSelected, "subject_selected")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }


    data class NcertSummaryTapped(
        private val screenName: String?,
        private val userId: String?,
        private val position: Int,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName: String = "ncert_summary_tapped"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // The screenName field is sent under the key "source_screen".
                putAttribute(screenName, "source_screen")
                putAttribute(userId, "user_id")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }

    data class NoteSaved(
        val screenName: String?,
        val lessonId: Int?,
        val note: String?,
        val courseId: Int?
    ) : MoEngageEvent()

    data class NotificationTapped(
         val sourceScreen: String?,

    ) : MoEngageEvent()

    data class OfferDismissed(
        val screenName: String?,
        val offerTried: String?,

    ) : MoEngageEvent()


    data class OfferTapped(
        val screenName: String?,
        val packageName: String?,
        val offerCount: Int?,
        val isEmiApplied: String?
    ) : MoEngageEvent()

    data class OffersClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()


}

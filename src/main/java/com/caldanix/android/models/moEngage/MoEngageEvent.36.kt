package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    data class SubCategoryTabClicked(
        val screenName: String?,
        val subCatId: Int?,
        val SubCatName: String?

    ) : MoEngageEvent()
    data class SubmitAssessment(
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
        var submitStatus: String?,
    ) : MoEngageEvent()

    /**
     * One shared instance with no fields, so every reject is identical.
     */
    /**
     * Though private, these parameters still feed the generated equals, hashCode and toString.
     */
    data class SummaryCopied(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val isPaidUser: String?,

    ) : MoEngageEvent() {
        override val eventName: String
            get() = "summary_copied"

        /**
         * Built afresh on every read, so each caller gets its own store and edits to it never
         * reach later reads. Each call passes the value first and the key second.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()

                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(userId, "user_id")
                attributeStore.putAttribute(classSelected, "class_selected")
                attributeStore.putAttribute(subjectSelected, "subject_selected")
                attributeStore.putAttribute(chapterSelected, "chapter_selected")
                attributeStore.putAttribute(isPaidUser, "is_paid_user")

                return attributeStore
            }
    }

    data class SummaryDisLiked(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val isPaidUser: String?,

    ) : MoEngageEvent() {
        override val eventName: String
            get() = "summary_disliked"

        /**
         * Same keys as SummaryCopied. Only eventName tells the two events apart.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()

                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(userId, "user_id")
                attributeStore.putAttribute(classSelected, "class_selected")
                attributeStore.putAttribute(subjectSelected, "subject_selected")
                attributeStore.putAttribute(chapterSelected, "chapter_selected")
                attributeStore.putAttribute(isPaidUser, "is_paid_user")

                return attributeStore
            }
    }
}

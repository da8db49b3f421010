package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Subtypes that don't override eventName or properties report null for both.
 */
sealed class MoEngageEvent() {
    open val eventName: String?
        get() = null
    open val properties: AttributeStore?
        get() = null

    /**
     * languageId is a var, so changing it alters equals and hashCode and can strand an instance
     * kept in a set or map key.
     */
    data class MyCourseInteracted(
        val screenName: String?,
        val sourceScreen: String?,
        val folderNameTapped: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?
    ) : MoEngageEvent()

    data class NcertChapterSelected(
        private val sourceScreen: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        /**
         * The name is fixed; properties below builds a new store on every read, so edits to a
         * returned store are lost.
         */
        override val eventName: String = "ncert_chapter_selected"

        // Each value is passed first, followed by its attribute key.
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(subjectSelected, "subject_selected")
                putAttribute(chapterSelected, "chapter_selected")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }

    data class MobileInputClickedTrueCaller(
        val trueCallerInvoked: String
    ) : MoEngageEvent()


    /**
     * Carries no data, so one shared instance serves every use.
     */
    object MobileInputClicked : MoEngageEvent()

    data class MicroSectionClicked(
        val screenName: String?,
        val catId: Int?,
        val catName: String?,
        val subCatId: Int?,
        val SubCatName: String?,
        val sectionName: String?
    ) : MoEngageEvent()

    data class MyLibraryClicked(
        val screenName: String?,
        val source: String?,
        val paidStatus: Int?,
        val expiryPending: Int?
    ) : MoEngageEvent()
}

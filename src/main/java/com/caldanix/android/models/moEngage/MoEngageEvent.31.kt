package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Subclasses that override neither method report a null event name and an empty AttributeStore.
 */
sealed class MoEngageEvent {
    open fun getProperties(): AttributeStore = AttributeStore()
    open fun getEventName(): String? = null

    /**
     * This event overrides neither method, so its name stays null and its properties empty; its
     * fields are only held as data.
     */
    data class RecentCourseClicked(
        val screenName: String?,
        val userType: String?,
        val courseId: Int?,
        val courseName: String?,
        var courseType: String?,
        var courseStatus: Int?,
        var validTill: String?,
        val courseCat:String?,
        var languageId:Int?
    ) :
        MoEngageEvent()


    data class ReAttemptClicked(
        private val courseCat: String,
        private val couseId: String?,
        private val courseStatus: String?,
        private val courseType: String?,
        private val sourceScreen: String?,
        private val reattemptCount: String?
    ) : MoEngageEvent() {

        override fun getEventName(): String? = "re-attempt_clicked"


        /**
         * Each call passes the value first and the attribute key second; nullable fields such as
         * couseId are passed through unchanged.
         */
        override fun getProperties(): AttributeStore = AttributeStore().apply {
            putAttribute(courseCat, "course_category")
            putAttribute(couseId, "course_id")
            putAttribute(courseStatus, "course_status")
            putAttribute(courseType, "course_type")
            putAttribute(sourceScreen, "source_screen")
            // The count is always reported as 1, whatever reattemptCount holds.
            putAttribute("1", "re-attempt_count")
        }

    }




    data class RecordingAvailable(internal val courseId: Int,
                                  internal val courseType: String?,
                                  internal val courseCategory: String?,
                                  internal val screenName:String,
                                  internal val lessonName :String?) : MoEngageEvent() {

        /**
         * A new store is built on every call, so callers never share one instance.
         */
        override fun getProperties(): AttributeStore {
            return AttributeStore().apply {
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(screenName, "screen_name")
                putAttribute(lessonName, "lesson_name")
                putAttribute(courseCategory, "course_category")
            }
        }

        override fun getEventName(): String? {
            return "recording_available"
        }
    }



}

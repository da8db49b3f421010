package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed, so its subclasses are fixed at compile time and a when over it can be exhaustive without
 * an else branch.
 */
sealed class MoEngageEvent {


    /**
     * These are var properties of a data class, so changing one after creation changes equals and
     * hashCode, which breaks lookups if the instance is a map key or set member.
     */
    data class UpcomingOrPreLiveClass(
        var courseId: Int?,
        var course_category: String?,
        var isPaidUser: Int?,
        var courseStatus: Int?,
        var courseType: String?,
        var eventN: String
    ) : MoEngageEvent()

    data class UpcomingLiveCLass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory: String?,
        internal val screenName: String,
        internal val timeRemaining: String?,
        internal val lessonName: String?
    ) : MoEngageEvent() {

        // Each value is stored under its analytics attribute key.
        override fun getProperties(): AttributeStore {
            val properties = AttributeStore()
            // add takes the value first and the key second.
            properties.add(courseId, "course_id")
            properties.add(courseType, "course_type")
            properties.add(screenName, "screen_name")
            properties.add(lessonName, "lesson_name")
            properties.add(timeRemaining, "time_remaining")
            properties.add(courseCategory, "course_category")
            return properties
        }

        /**
         * Every instance reports this same fixed name.
         */
        override fun getEventName(): String = "upcoming_liveclass"
    }

    data class VideoSolutionClicked(
        val testSeriesName: String,
        val testFolderName: String,
        val testName: String,
        val testID: String,
        val quizType: String,
        val quizStatus: String
    ) : MoEngageEvent()
}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed, so a when over events can be exhaustive without an else branch.
 */
sealed class MoEngageEvent {


    /**
     * The var fields count in equals and hashCode, so changing one after storing the event in a
     * hash-based collection breaks lookups.
     */
    data class StartMyCourse(

        val screenName: String?,
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var courseType: String?,
        var courseStatus: Int?,
        var validTill: String?,
        val courseCat: String?,
        var languageId: Int?,
        var courseFolder: String?,
        var isPaidUser: Int,
        var isLive: String?,
        var expiresIn: Int?
    ) : MoEngageEvent()

    data class StatsInfo(private val source: String, private val watchMins: String?, private val quizziesAttempted: String?, private val questionsAttempted: String?, private val quizziesCompleted: String?) : MoEngageEvent() {
        override val eventName: String
            get() = "stats_info"

        // Missing stats are reported as "0".
        override val properties: AttributeStore
            get() {
                // A new store is built on every read of properties, so changing one result never
                // affects later reads.
                val attributes = AttributeStore()
                // Each call passes the value first and the attribute name second.
                attributes.putAttribute(source, "source_screen")
                attributes.putAttribute(watchMins ?: "0", "watch_mins")
                attributes.putAttribute(quizziesAttempted ?: "0", "quizzes_attempted")
                attributes.putAttribute(questionsAttempted ?: "0", "questions_attempted")
                attributes.putAttribute(quizziesCompleted ?: "0", "quizzes completed")
                return attributes
            }
    }

    data class SubCategorySelected(
        val screenName: String?,
        val subCatId: Int?,
        val SubCatName: String?,
    ) : MoEngageEvent()


    data class StudyPlanPdfOpen(
        val screenName: String?,
        val planTitle: String?,
        val courseId: Int?,
        val paidStatus: Int?,
        val userType: String?
    ) : MoEngageEvent()


}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore
import com.solsavik.sdk.SolsavikEvent

sealed class MoEngageEvent {

    open val eventName: String = ""
    open val properties: AttributeStore = AttributeStore()
    open val solsavikEventId: String = ""
    open val solsavikParams: HashMap<String, Any> = HashMap()

    /**
     * Built once in the base constructor, before any subclass initializer runs, so it reads
     * solsavikEventId too early to see a subclass override; a subclass needing its own id must
     * override this property too.
     */
    open val solsavikEvent: SolsavikEvent = SolsavikEvent(solsavikEventId)

    fun booleanToString(boolean: Boolean):String{
        return if (boolean)"yes" else "no"
    }
    /**
     * Overrides no base property, so eventName, solsavikEventId and the other members keep their
     * empty defaults.
     */
    data class AddOnRemoved(
        val addOnCourseId:Int,
        val addOnCourseTitle:String,
        val addOnCoursePrice:Long,
        val addOnValidity:Int,
        val primaryCourseTitle:String,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied:String,
        val pdpViewed:String,
        val source: String
    ) : MoEngageEvent() {
    }

    data class AddOnPageTriggered(
        val addonTriggered:String,
        val addOnsCount:Int,
        val primaryCourseTitle:String ,
        val primaryCoursePrice: Long? ,
        val primaryValidity: Int? ,
        val addOnMinPrice: Long? ,
        val addOnMaxPrice: Long? ,
        val primaryCouponApplied:String ,
    ) : MoEngageEvent() {
    }

    data class CourseCategorySelected(
        val sourceScreen: String?,
        val courseCat: String?,
        val free_courses_count: Int?,
        val paid_courses_count: Int?,
        val active_count: Int?,
        val expired_count: Int?,
        val total_count: Int?
    ) : MoEngageEvent()

    data class DownloadClicked(
        private val sourceScreen: String,
    ) : MoEngageEvent() {
        override val eventName: String = "downloads_clicked"
        /**
         * The getter builds a new AttributeStore on every read, so changes made to a returned
         * store are not kept.
         */
        override val properties: AttributeStore
            get() {
                val attributes = AttributeStore()
                attributes.putAttribute(sourceScreen, "source_screen")
                return attributes
            }
    }

    data class SearchTapped(
        val sourceScreen : String?
    ): MoEngageEvent()

    data class SearchResults(
        val term:String?,
        val courseName: String?,
        val courseCategory: String?,
    ): MoEngageEvent()

    /**
     * Uses the base defaults, so it has an empty Solsavik event id, an empty params map and no
     * Solsavik event.
     */
    data class PayEMI(
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var validTill: String?,
        val courseCat: String?
    ) : MoEngageEvent()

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

    data class RenewCourse(
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        val validTill: String?,
        val courseCat: String?
    ) : MoEngageEvent()

    // LIBRARY EVENTS
    data class LibraryClicked(
        val sourceScreen: String?,
        val courseCategory: String?,
        val active_count : Int?,
        val expired_count : Int?,
        ) : MoEngageEvent()

    data class RemoveCourse(
        val screenName: String?,
        val userType: String?,
        val courseId: Int?,
        val courseName: String?,
        val courseType: String?,
        val courseStatus: Int?,
        val validTill: String?,
        val courseCat: String?,
        val languageId: Int?,
        val courseFolder: String?
    ) : MoEngageEvent()
}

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


    /**
     * quizStatus and quizType default to null, so non-quiz callers can omit them.
     */
    data class TestStarted(
        val action: String?,
        val testName: String?,
        val testId: String?,
        val courseId: String?,
        val sourceScreen: String?,
        val quizStatus: String? = null,
        val quizType: String? = null
    ) : MoEngageEvent()

    data class TestSeriesClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class TestSeriesEvent(
        val userType: String?,
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    /**
     * Unlike TestStarted, testId and courseId are Int here, so callers holding string ids must
     * convert them first.
     */
    data class TestConsumption(
     val action: String?,
     val sourceScreen: String?,
     val isPaid: String?,
     val testName: String?,
     val testId: Int?,
     val courseId: Int?,
     val courseName: String?,
     val quizStatus: String? = null,
     val quizType: String? = null,
    ): MoEngageEvent()
}

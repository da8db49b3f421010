package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore
import com.solsavik.sdk.SolsavikEvent
import com.solsavik.sdk.SolsavikSDK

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

    // Login and onboarding events
    object LoginSupport : MoEngageEvent()

    object LoginTncClicked : MoEngageEvent()

    data class LoginButtonTapped(
        var mobileNumber : String?,
        var errorMessage : String?,
        var loginStatus : String?,
        var loginVia: String?
    ) : MoEngageEvent()

    data class LoginDismissed(
        var mobileNumber : String?,
        var email : String?,
        var name : String?,
        var dropPoint : String?

        ): MoEngageEvent()

    data class GetOtpNew(
        var mobileNumber: String?,
        var errorMsg: String?,
        var processedVia: String?
    ) : MoEngageEvent()

    data class OnBoardingSuccess(
        val screenName: String?,
        var onBoardingType: String,
        var status: String,
        var type: String
    ) : MoEngageEvent()

    data class ResendOtpClicked(
        var mobileNumber: String?,
        var screenName: String?,
        var resendClicked: Int?
    ) : MoEngageEvent()

    data class SuggestAccept(
        val screenName: String?,
        val mobile: String?,
    ) : MoEngageEvent()

    object SuggestReject : MoEngageEvent()

    data class EditMobileNumberClicked(
        var previousMobileNumber: String? = null,
        var screenName: String? = null
    ) : MoEngageEvent()

    data class BackButtonClicked(
        var screenName: String?,
        var userInteraction: String?
    ) : MoEngageEvent()

    data class SignUpNew(
        var userId: String?,
        var mobileNumber: String?,
        var email: String?,
        var name: String?,
        var errorMessage: String?,
        var signupVia: String?,
        var status: String?
    ) : MoEngageEvent() {
        override val solsavikEventId: String
            get() = "719qCHiv66"
        /**
         * This runs in the constructor, so creating an instance, including through copy(), also
         * sets the Solsavik user email, phone, name and id. Changing the var fields later updates
         * neither the event nor those user values.
         */
        override val solsavikEvent = run {
            val solsavikEvent = SolsavikEvent(this.solsavikEventId)
            // Unlike SignUp, null fields are assigned directly rather than skipped.
            solsavikEvent.param1 = mobileNumber
            solsavikEvent.param2 = email
            solsavikEvent.param3 = name
            solsavikEvent.param4 = errorMessage
            solsavikEvent.param5 = signupVia
            solsavikEvent.param6 = status
            // A null field reaches the SDK as an empty string.
            SolsavikSDK.setUserEmail(email ?: "")
            SolsavikSDK.setUserPhone(mobileNumber ?: "")
            SolsavikSDK.setUserName(name ?: "")
            SolsavikSDK.setUserId(userId ?: "")
            solsavikEvent
        }
    }

    object OnboardingLayoutScrolled : MoEngageEvent()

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

    // 1. Player Interacted
    data class PlayerInteracted(
        val screenName: String?,
        val videoId: String?,
        val videoTitle: String?,
        val videoType: String?,
        val playerAction: String?,
        val selectedSpeed: String?,
        val selectedQuality: String?,
        val seekValue: String?,
        val fullScreenValue: String?,
        val videoEngageTime: Long?
    ) : MoEngageEvent()

    /**
     * Neither eventName nor properties is overridden here.
     */
    data class CourseTabEngaged(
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
    ): MoEngageEvent()

    /**
     * Every field is nullable, and languageId can be reassigned after construction.
     */
    data class DeleteVideoTapped(
        val screenName: String?,
        val sourceScreen: String?,
        val sourceTab: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        val videoTitle: String?,
        val videoType: String?,

        ) : MoEngageEvent()

    /**
     * languageId is a var, so changing it changes equals and hashCode.
     */
    data class DownloadVideoTapped(
        val screenName: String?,
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        val videoTitle: String?,
        val videoType: String?,
    ) : MoEngageEvent()

    data class DownloadVideoAborted(
        val screenName: String?,
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        val videoTitle: String?,
        val videoType: String?,
    ) : MoEngageEvent()

    data class VideoEngaged(
        val screenName: String?,
        val addedToCourse: Boolean?,
        val courseId: Int?,
        var courseName: String?,
        val videoId: String?,
        val vimeoUrl: String?,
        val s3Url: String?,
        val videoName: String?,
        val videoType: Int?
    ) : MoEngageEvent()

    data class AddToLibraryClicked(
    val screenName: String?,
    val userId: String?,
    val courseId: Int?,
    var courseName: String?,
    var courseCat: String?
    ) : MoEngageEvent()

    data class DeleteVideoAborted(
        val screenName: String?,
        val deleteSource: String?,
        val sourceTab: String?,
        val courseId: Int?, val courseName: String?,
        var languageId: Int?, val videoTitle: String?,
        val videoType: String?
    ) : MoEngageEvent()
}

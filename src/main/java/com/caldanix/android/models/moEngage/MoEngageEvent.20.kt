package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * The eventName `when` below has no else branch, so adding a subclass will not compile until it
 * gets a name there.
 */
sealed class MoEngageEvent {

    // Events that do not override these take their name and attributes from here.
    open val eventName: String
        get() = when (this) {
            is AttendanceDv -> "ATTENDANCE_DV"
            is GetOTPEmail -> "GET_OTP"
            is GetOtpNew -> "GETOTP"
            is GoalSearched -> "GOAL_SEARCHED"
            is HamBurgerClicked -> "HAMBURGER_CLICKED"
            // HelpAndSupport is a single object, so it is matched by equality rather than a type
            // check. It has no attributes and gets the empty store from properties.
            HelpAndSupport -> "HELP_AND_SUPPORT"
            is HomeClicked -> "HOME_CLICKED"
            is HomeTopNavClicked -> "IS_TOP_NAVIGATION"
            is JoinLiveClass -> "JOIN_LIVE"
            is LeaderboardInfo -> "leaderboard_info"
        }

    /**
     * A new store is built on every read, so GetOtpNew and JoinLiveClass, whose fields are vars,
     * send whatever values they hold at that moment. AttendanceDv and LeaderboardInfo override
     * this, so their branches fall to the else only if the override is removed.
     */
    open val properties: AttributeStore
        get() = when (this) {
            is GetOTPEmail -> AttributeStore().apply {
                // putAttribute takes the value first and the attribute name second.
                putAttribute(screenName, "Screen_name")
                putAttribute(mobile, "Country_and_mobile")
                putAttribute(userState, "UserState")
            }
            is GetOtpNew -> AttributeStore().apply {
                putAttribute(mobileNumber, "mobile_number")
                putAttribute(errorMsg, "error_msg")
                putAttribute(processedVia, "processed_via")
            }
            is GoalSearched -> AttributeStore().apply {
                putAttribute(keyword, "goal_name")
            }
            is HamBurgerClicked -> AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(source, "source")
            }
            is HomeClicked -> AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(source, "source")
            }
            is HomeTopNavClicked -> AttributeStore().apply {
                putAttribute(screenName, "is_topMenu")
                putAttribute(topNav, "source")
            }
            is JoinLiveClass -> AttributeStore().apply {
                putAttribute(value = courseId , "course_id")
                putAttribute(value = course_category , "course_category")
                putAttribute(value = isPaidUser , "is_paid_user")
                putAttribute(value = topic_title , "topic_name")
                putAttribute(value = scheduled_date_time , "scheduled_date_time")
                putAttribute(value = sourceScreen , "source")
                putAttribute(value = courseStatus , "course_status")
                putAttribute(value = courseType , "course_type")
            }
            else -> AttributeStore()
        }

    data class AttendanceDv(
        val screenName: String?,
        val batchId: String?,
        val batchName: String?,
        val subName: String?,
        val courseId: String?,
        val courseName: String?,
        val dv: String?
    ) : MoEngageEvent() {

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(batchId, "batch_id")
                putAttribute(batchName, "batch_name")
                putAttribute(subName, "subscription_name")
                putAttribute(courseId, "course_id")
                putAttribute(courseName, "course_name")
                putAttribute(dv, "dv")
            }
    }

    data class GetOTPEmail(
        val screenName: String?,
        val mobile: String?,
        val userState: String?
    ) : MoEngageEvent()


    data class GoalSearched(
        val keyword: String
    ) : MoEngageEvent()

    data class HamBurgerClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    object HelpAndSupport : MoEngageEvent()

    data class HomeClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class HomeTopNavClicked(
        val screenName: String?,
        val topNav: String?
    ) : MoEngageEvent()

    data class JoinLiveClass(
        var courseId: Int?,
        var course_category: String?,
        var isPaidUser: Int?,
        var topic_title: String?,
        var scheduled_date_time: String?,
        var sourceScreen: String?,
        var courseStatus: Int?,
        var courseType: String?
    ) : MoEngageEvent()

    data class LeaderboardInfo(
        private val source: String,
        private val myRank: String?,
        private val watchMins: String?
    ) : MoEngageEvent() {

        /**
         * This is the same string as the shared branch above, so both paths give this event the
         * same name.
         */
        override val eventName: String = "leaderboard_info"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(source, attributeName = "source_screen")
                // Nulls are replaced before sending: a missing watch time becomes "0" and a
                // missing rank becomes "NA". The source field cannot be null.
                putAttribute(watchMins ?: "0", attributeName = "watch_mins")
                putAttribute(myRank ?: "NA", attributeName = "my_rank")
            }
    }

}

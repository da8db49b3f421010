package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed, so every event type is declared in this file and a `when` over MoEngageEvent can be
 * exhaustive without an else branch.
 */
sealed class MoEngageEvent {

    /**
     * Builds a new AttributeStore on each call, so values are read at that moment and no store is
     * shared between calls.
     */
    abstract fun getProperties(): AttributeStore

    /**
     * Each subclass supplies its own name.
     */
    abstract val eventName: String

    /**
     * Add other events as required
     */

    /**
     * Course Purchase Page
     * course_page_opened
     * course_feature_clicked
     * course_purchase_completed
     * course_purchase_failed
     */
    data class CoursePageOpened(
        val courseId: Int?,
        val screenName: String?,
        val source: String?,
        val languageId: Int?
    ) : MoEngageEvent() {
        override fun getProperties() = AttributeStore().apply {
            "course_id" putAttribute courseId
            "screen_name" putAttribute screenName
            "source" putAttribute source
            "language_id" putAttribute languageId

        }

        /**
         * A getter that returns a fixed string, so every instance reports the same name.
         */
        override val eventName: String
            get() = "course_page_opened"

    }

    /**
     * The var fields can change after construction; getProperties reads their current values, and
     * equals/hashCode change with them.
     */
    data class CourseFeatureClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        val coursePrice: Int?,
        val packageId: Int?,
        val packageName: String?
    ) :
        MoEngageEvent() {
        /**
         * Attributes that appear in several events, such as "course_category", use the same key
         * string each time; keep new events consistent with it.
         */
        override fun getProperties() = AttributeStore().apply {
            "screen_name" putAttribute screenName
            "course_id" putAttribute courseId
            "course_name" putAttribute courseName
            "course_category" putAttribute courseCat
            "course_type" putAttribute courseType
            "course_price" putAttribute coursePrice
            "package_id" putAttribute packageId
            "package_name" putAttribute packageName
        }

        override val eventName: String
            get() = "course_feature_clicked"
    }

    /**
     * Course Dashboard
     * course_dashboard_loaded
     * course_content_view_clicked
     * courseware_content_clicked
     */

    /** User enters a course dashboard screen*/
    data class CourseDashboard(
        val screenName: String?,
        val sourceScreen: String?,
        val userType: String?,
        val courseId: Int?,
        val courseName: String?,
        val courseType: String?,
        val languageId: Int?,
        val validTill: String?,
        val courseStatus: Int?,
        val courseCat: String?,
        var courseFolder: String?
    ) : MoEngageEvent() {
        /**
         * The constructor field courseCat is sent under the key "course_category".
         */
        override fun getProperties() = AttributeStore().apply {
            "screen_name" putAttribute screenName
            "source_screen" putAttribute sourceScreen
            "user_type" putAttribute userType
            "course_id" putAttribute courseId
            "course_name" putAttribute courseName
            "course_type" putAttribute courseType
            "language_id" putAttribute languageId
            "valid_till" putAttribute validTill
            "course_status" putAttribute courseStatus
            "course_category" putAttribute courseCat
            "course_folder" putAttribute courseFolder
        }

        override val eventName: String
            get() = "course_dashboard_loaded"
    }

    /** User clicks to view a course's content*/
    data class CourseContentViewClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?
    ) : MoEngageEvent() {
        override fun getProperties() = AttributeStore().apply {
            "screen_name" putAttribute screenName
            "course_id" putAttribute courseId
            "course_name" putAttribute courseName
            "course_category" putAttribute courseCat
            "course_type" putAttribute courseType
            "course_purchased" putAttribute coursePurchased
        }

        override val eventName: String
            get() = "course_content_view_clicked"
    }

    /**
     * Unlike the other events, courseId and screenName are non-null, so this event cannot be built
     * without them.
     */
    data class CourseExpired(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory: String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) : MoEngageEvent() {
        override fun getProperties() = AttributeStore().apply {
            "course_id" putAttribute courseId
            "course_type" putAttribute courseType
            "screen_name" putAttribute screenName
            "lesson_name" putAttribute lessonName
            "course_category" putAttribute courseCategory
        }
        override val eventName: String
            get() = "course_expired"

    }

}

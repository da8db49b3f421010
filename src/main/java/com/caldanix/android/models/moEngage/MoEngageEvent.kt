package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore
import com.caldanix.android.models.response.AddOns
import com.solsavik.sdk.SolsavikEvent
import com.solsavik.sdk.SolsavikSDK

/**
 * Being sealed, the set of subtypes is closed, so a when over an event can cover every case
 * without an else branch. For the data-class subtypes, the generated equals, hashCode, copy and
 * toString use only the subtype's constructor fields; eventName, properties and the Solsavik
 * members of this base never take part in equality.
 */
sealed class MoEngageEvent {

    /**
     * Empty unless overridden; the overrides below are either a stored constant or a getter
     * returning a constant, so each event reports one fixed name, except FeedBackRating and
     * quizStarted, which take theirs from the caller.
     */
    open val eventName: String = ""
    /**
     * A single store created with the instance and returned on every read, unlike the subtype
     * getters that build a new one per read. Singleton objects that keep this default share that
     * one store across every use, so anything a caller puts into it is still there on the next
     * read.
     */
    open val properties: AttributeStore = AttributeStore()
    /**
     * Read by the base solsavikEvent initializer while the instance is still being built. Every
     * override in this class is a getter without a backing field, returning either a constant or,
     * for the payment status events, one of two ids chosen from status.
     */
    open val solsavikEventId: String = ""
    /**
     * One empty map per instance by default. FinalBuyNowTapped, PaymentCStatus, PaymentStatus and
     * PdpVisited replace it with getters that build a new HashMap from the current fields on each
     * read, so changing a returned map has no effect on the event.
     */
    open val solsavikParams: HashMap<String, Any> = HashMap()

    /**
     * Built once in the base constructor, before any subclass initializer runs, so it reads
     * solsavikEventId too early to see a subclass override; a subclass needing its own id must
     * override this property too.
     */
    open val solsavikEvent: SolsavikEvent = SolsavikEvent(solsavikEventId)

    /**
     * Converts a flag to the text "yes" or "no"; the download, topic, previous and up-next events
     * send their flags this way rather than as Boolean values. DeleteCommentPosted writes the same
     * mapping inline.
     */
    fun booleanToString(boolean: Boolean):String{
        return if (boolean)"yes" else "no"
    }

    /**
     * Returns the eventParam1 string value from Solsavik params, or null if not present.
     */
    fun getSolsavikEventParam1(): String? {
        // Looks the key up in the current solsavikParams, which for events with a getter is a map
        // built just for this call. Any stored value is turned into text with toString, so an Int
        // 5 under "eventParam1" gives "5". None of the maps built in this class put that key.
        return solsavikParams["eventParam1"]?.toString()
    }

    /**
     * Returns the is_cross_sell boolean value from Solsavik params, or null if not present.
     */
    fun getSolsavikIsCrossSell(): Boolean? {
        // The safe cast gives null both for a missing key and for a value of another type, so a
        // stored string "true" also returns null rather than true. The payment events here keep
        // their cross-sell flag in an isCrossSell field and put no such key in their maps.
        return solsavikParams["is_cross_sell"] as? Boolean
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

    /**
     * Unlike AddOnSelected and AddOnRemoved, the primary price, validity and both ends of the
     * add-on price range may be null here, and it carries a count of add-ons instead of one
     * add-on's details.
     */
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
     * quizStatus and quizType default to null, so callers may leave them out, and copy() keeps
     * whatever values the instance already holds unless they are named. Every id here is a
     * nullable String.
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
     * testId and courseId are Int here, whereas TestStarted holds the same ids as String, so
     * moving an id between the two events needs a conversion such as toString or toIntOrNull; the
     * two trailing quiz fields default to null as in TestStarted.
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


    /**
     * Has the same ten non-null fields in the same order as AddOnRemoved, so both can be built
     * from one add-on's values. Generated equals also checks the class, so a selected and a
     * removed event with identical fields are never equal.
     */
    data class AddOnSelected(
        val addOnCourseId: Int,
        val addOnCourseTitle: String,
        val addOnCoursePrice: Long,
        val addOnValidity: Int,
        val primaryCourseTitle: String,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied: String,
        val pdpViewed: String,
        val source: String
    ) : MoEngageEvent()

    /**
     * courseName and courseCat are var, so they can be filled in after the event is built; since
     * data-class equals and hashCode read them, changing them while the event is a key in a
     * HashMap or an element of a HashSet leaves it stored under its old hash.
     */
    data class AddToLibraryClicked(
    val screenName: String?,
    val userId: String?,
    val courseId: Int?,
    var courseName: String?,
    var courseCat: String?
    ) : MoEngageEvent()

    data class AddedToList(
        val screenName: String?,
        val courseId: Int?,
        val lessonId: Int?,
        val listName: String?
    ) : MoEngageEvent()

    /**
     * The fields are private, so code outside cannot read them back, yet they still drive the
     * generated equals, hashCode and toString. Its event name is the same text that
     * FeedbackSubmitted sends, but with different attribute keys, so one event name arrives with
     * two shapes.
     */
    data class AiFeedbackSubmitted(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val feedback: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName = "feedback_submitted"
        // A getter, so each read builds a new store from the fields; all seven values go in even
        // when null, and what a null value does is decided by putAttribute.
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(subjectSelected, "subject_selected")
                putAttribute(chapterSelected, "chapter_selected")
                putAttribute(feedback, "feedback")
                putAttribute(isPaidUser, "is_paid_user")
            }

    }


    /**
     * CourseTabEngaged holds the same ten fields; AssessmentClicked adds action and
     * SubmitAssessment adds submitStatus to this set. languageId and every field after it are var.
     */
    data class AssessmentStarted(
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
    ) : MoEngageEvent()

    data class AssessmentClicked(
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
        var action: String?
    ) : MoEngageEvent()

    /**
     * Both fields are var and nullable, so an instance can be built with nulls and filled in
     * later; its equality follows whatever values they hold at the time.
     */
    data class BackButtonClicked(
        var screenName: String?,
        var userInteraction: String?
    ) : MoEngageEvent()

    data class BackButtonClickedAi(
        private val screenName: String?,
        private val userId: String?,
        private val position: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        /**
         * This AI variant reports "back_button_clicked", while BackButtonClicked above holds a
         * screen and an interaction but sets no name of its own.
         */
        override val eventName = "back_button_clicked"

        /**
         * Built per read with four keys; position is passed as the caller's text, not a number.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(userId, "user_id")
                putAttribute(position, "position")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }

    /**
     * The hand-written equals, hashCode and toString below replace the generated ones but cover
     * the same two fields in the same way, so the class behaves as a plain data class would.
     */
    data class BookClicked(

        val screenName: String?,
        val source: String?

    )  : MoEngageEvent(){

        /**
         * Identity first, then an exact class match, which also rejects null because
         * other?.javaClass is then null; after that the cast lets the two fields be compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BookClicked

            if (screenName != other.screenName) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screenName?.hashCode() ?: 0
            // Null fields hash as 0 and each step multiplies by 31. Example: screenName null and
            // source "a" give 31 * 0 + 97 = 97.
            result = 31 * result + (source?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints both fields by name in the generated data-class format, for example
            // BookClicked(screenName=home, source=null).
            return "BookClicked(screenName=$screenName, source=$source)"
        }
    }

    /**
     * Equality is hand-written over all three private fields; toString is still generated and
     * prints them.
     */
    data class BookmarkEnabled(
        private val source: String,
        private val title: String,
        private val courseType: String
    ) : MoEngageEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An exact class match, so a BookmarkRemoved with the same three values is never equal
            // to this event.
            if (javaClass != other?.javaClass) return false

            other as BookmarkEnabled

            if (source != other.source) return false
            if (title != other.title) return false
            if (courseType != other.courseType) return false

            return true
        }

        override fun hashCode(): Int {
            // No null guard is needed because all three fields are non-null. Example: source "a",
            // title "b", courseType "c" give (97 * 31 + 98) * 31 + 99 = 96354.
            var result = source.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + courseType.hashCode()
            return result
        }

        /**
         * Stored in its own backing field, set when the subclass part of the constructor runs.
         */
        override val eventName: String = "bookmark_enabled"

        /**
         * A new store on each read; the keys share a bookmark_ prefix, and BookmarkRemoved sends
         * the same three keys, so only the event name tells the two apart.
         */
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(source, "bookmark_source")
            putAttribute(title, "bookmark_title")
            putAttribute(courseType, "bookmark_type")
        }
    }

    /**
     * Mirrors BookmarkEnabled field for field, with its own equality code, and the event name as
     * the only difference in what it sends.
     */
    data class BookmarkRemoved(
        private val source: String,
        private val title: String,
        private val courseType: String
    ) : MoEngageEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BookmarkRemoved

            if (source != other.source) return false
            if (title != other.title) return false
            if (courseType != other.courseType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = source.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + courseType.hashCode()
            return result
        }

        override val eventName: String = "bookmark_removed"

        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(source, "bookmark_source")
            putAttribute(title, "bookmark_title")
            putAttribute(courseType, "bookmark_type")
        }
    }

    /**
     * Equality and hashing are written by hand over all nine fields; courseName, courseCat,
     * courseType and coursePurchased are var, the rest nullable vals.
     */
    data class BundleCourseClicked(

        val screenName: String?,
        val courseId: Int?,
        var courseName:String?,
        var courseCat:String?,
        var courseType:String?,
        var coursePurchased:Boolean?,
        val bundleCourseId:Int?,
        val bundleCourseName:String?,
        val bundleCourseValidity:Int?,

        ) : MoEngageEvent(){

        /**
         * Compares every field, var ones included, so changing courseName after adding the event
         * to a HashSet leaves it stored under its old hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BundleCourseClicked

            if (screenName != other.screenName) return false
            if (courseId != other.courseId) return false
            if (courseName != other.courseName) return false
            if (courseCat != other.courseCat) return false
            if (courseType != other.courseType) return false
            if (coursePurchased != other.coursePurchased) return false
            if (bundleCourseId != other.bundleCourseId) return false
            if (bundleCourseName != other.bundleCourseName) return false
            if (bundleCourseValidity != other.bundleCourseValidity) return false

            return true
        }

        override fun hashCode(): Int {
            // Each step multiplies by 31 and adds the next field's hash, with 0 for null, and Int
            // overflow wraps around. Example: with only courseId 2 set, the result is 2 multiplied
            // by 31 seven more times, reduced to 32 bits.
            var result = screenName?.hashCode() ?: 0
            result = 31 * result + (courseId?.hashCode() ?: 0)
            result = 31 * result + (courseName?.hashCode() ?: 0)
            result = 31 * result + (courseCat?.hashCode() ?: 0)
            result = 31 * result + (courseType?.hashCode() ?: 0)
            result = 31 * result + (coursePurchased?.hashCode() ?: 0)
            result = 31 * result + (bundleCourseId?.hashCode() ?: 0)
            result = 31 * result + (bundleCourseName?.hashCode() ?: 0)
            result = 31 * result + (bundleCourseValidity?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Lists all nine fields in declaration order, the same text the generated toString
            // would give.
            return "BundleCourseClicked(screenName=$screenName, courseId=$courseId, courseName=$courseName, courseCat=$courseCat, courseType=$courseType, coursePurchased=$coursePurchased, bundleCourseId=$bundleCourseId, bundleCourseName=$bundleCourseName, bundleCourseValidity=$bundleCourseValidity)"
        }

    }

    /**
     * Carries two discount prices beside the base price, all as nullable Int, plus the button
     * position and buy action as text.
     */
    data class BuyNowClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val coursePrice: Int?,
        val discountPrice1: Int?,
        val discountPrice2: Int?,
        val buttonPosition: String?,
        val source: String?,
        val buyAction: String?
    ) : MoEngageEvent()

    /**
     * source is public while timeSpent and interacted are private, so only source can be read back
     * by callers.
     */
    data class BackDownloadsTapped(
        private val timeSpent :Long,
        private val interacted :Boolean,
        val source :String,

        ) :
        MoEngageEvent() {

        override val eventName: String = "back_download_tapped"

        override val properties: AttributeStore get() = AttributeStore().apply {

            // timeSpent is a Long here, whereas the course and chapter back events hold it as an
            // Int.
            putAttribute(timeSpent, "time_spent")
            putAttribute(booleanToString(interacted), "interacted")
            // A literal, so every instance reports "downloads" under "Source" and the caller's
            // screen travels only under "source_screen"; several download events below follow the
            // same pair.
            putAttribute("downloads", "Source")
            putAttribute(source, "source_screen")
        }
    }

    data class BookMarksTapped(
        private val source :String
    ) :
        MoEngageEvent() {

        /**
         * Sends one key only, the caller's source under source_screen.
         */
        override val eventName: String = "bookmarks_tapped"

        override val properties: AttributeStore get() = AttributeStore().apply {

            putAttribute(source, "source_screen")

        }

    }

    /**
     * A singleton with no overrides: all uses are one instance, equal only to itself, and share
     * the base empty name and the one base store.
     */
    object CallClicked : MoEngageEvent()

    /**
     * CourseExpired, RecordingAvailable, ScheduledLiveClass and RescheduledLiveCLass hold the same
     * five fields and send them under the same keys; only the event name differs. internal makes
     * the fields readable across the module but not outside it.
     */
    data class CancelledLiveCLass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory : String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) :MoEngageEvent() {

        /**
         * A getter with no backing field, so the name is available at any stage of construction.
         */
        override val eventName: String
            get() = "cancelled_liveclass"

        /**
         * courseId and screenName are non-null, so those two keys always carry a value; the other
         * three may be null.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(courseId, "course_id")
                attributeStore.putAttribute(courseType, "course_type")
                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(lessonName, "lesson_name")
                attributeStore.putAttribute(courseCategory, "course_category")
                return attributeStore
            }
    }

    data class CartClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class CategoryDialogSelected(
        val screenName: String?,
        val catId: Int?,
        val catName: String?
    ) : MoEngageEvent()

    data class CategoryTabClicked(
        val screenName: String?,
        val catId: Int?,
        val catName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class ChatWithUsMe(private val source: String) : MoEngageEvent() {
        /**
         * Reports under "chat_with_us" with the caller's source as source_screen.
         */
        override val eventName: String = "chat_with_us"

        override val properties: AttributeStore
            get() = AttributeStore().apply { putAttribute(source, "source_screen") }
    }

    data class PopUpClicked(val courseId: Int?) : MoEngageEvent()

    data class PopUpClickedCourseName(val courseName: String?) : MoEngageEvent()

    data class CheckoutBack(val addOnApplied: String) : MoEngageEvent()

    object ContentUsagePolicyClicked : MoEngageEvent()

    data class CoachMarkTapped(private val sourceScreen: String) : MoEngageEvent() {
        override val eventName: String = "coach_mark_tapped"

        /**
         * Computed in the getter, so each read builds a new AttributeStore rather than sharing
         * one instance.
         */
        override val properties: AttributeStore
            get() {
                val properties = AttributeStore()
                properties.putAttribute(sourceScreen, "source_screen")
                return properties
            }
    }
    data class ContentClicked(
        val screenName: String?,
        val sourceScreen: String?,
        val sourceTab: String?,
        val contentName: String?,
        val contentType: Int?,
        val videoType: String?,
    ) : MoEngageEvent()
    /**
     * isManual is text chosen by the caller, not a Boolean, and courseId is the only number.
     */
    data class CouponApplied(
        val screenName: String?,
        val status: String?,
        val msg: String?,
        val offerType: String?,
        val packageName: String?,
        val couponCode: String?,
        val isManual: String?,
        val courseId: Int?
    ) : MoEngageEvent()
    data class CouponRemoved(
        val screenName: String?,
        val couponCode: String?,
    ) : MoEngageEvent()
    /**
     * couponAmount is held as text, as are the coupon id, status, type and value type.
     */
    data class CouponApplyClicked(
        val screenName: String?,
        val couponId: String?,
        val couponName: String?,
        val couponStatus: String?,
        val couponType: String?,
        val couponValueType: String?,
        val couponAmount: String?
    ) : MoEngageEvent()

    data class CouponSelectedOfferList(
        val screenName: String?,
        val couponId: String?,
        val couponName: String?
    ) : MoEngageEvent()

    /**
     * engagementTime is held as text rather than a number, so any formatting is left to the
     * caller.
     */
    data class CourseAborted(
        val screenName: String?,
        val sourceScreen: String?,
        val tabSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        var courseFolder: String?,
        val engagementTime: String?
    ) : MoEngageEvent()

    /**
     * copy() takes parameters named like the fields, so these snake_case names are also what
     * callers write, as in copy(free_courses_count = 3).
     */
    data class CourseCategorySelected(
        val sourceScreen: String?,
        val courseCat: String?,
        val free_courses_count: Int?,
        val paid_courses_count: Int?,
        val active_count: Int?,
        val expired_count: Int?,
        val total_count: Int?
    ) : MoEngageEvent()

    data class CourseClicked(
        val screenName: String?,
        val topNavSelected: String?,
        val sectionType: String?,
        val cat: String?,
        val subCat: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseType: String?,
        var screen_source: String?
    ) : MoEngageEvent()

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
        // Built per read; courseId and languageId go in as Int values and the two texts as given.
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(courseId, "course_id")
            putAttribute(screenName, "screen_name")
            putAttribute(source, "source")
            putAttribute(languageId, "language_id")

        }

        // Declared after properties; the order does not matter since neither has a backing field
        // to initialise.
        override val eventName: String
            get() = "course_page_opened"

    }

    /**
     * The var fields can change after construction; properties reads their current values, and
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
         * courseCat is sent under course_category; coursePrice and packageId go in as Int values.
         */
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(screenName, "screen_name")
            putAttribute(courseId, "course_id")
            putAttribute(courseName, "course_name")
            putAttribute(courseCat, "course_category")
            putAttribute(courseType, "course_type")
            putAttribute(coursePrice, "course_price")
            putAttribute(packageId, "package_id")
            putAttribute(packageName, "package_name")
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
         * courseFolder is the only var here, so it is the only value that can differ between two
         * reads of this store.
         */
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(screenName, "screen_name")
            putAttribute(sourceScreen, "source_screen")
            putAttribute(userType, "user_type")
            putAttribute(courseId, "course_id")
            putAttribute(courseName, "course_name")
            putAttribute(courseType, "course_type")
            putAttribute(languageId, "language_id")
            putAttribute(validTill, "valid_till")
            putAttribute(courseStatus, "course_status")
            putAttribute(courseCat, "course_category")
            putAttribute(courseFolder, "course_folder")
        }

        /**
         * Distinct from "course_dashboard", which DownloadedCourseDashboard sends.
         */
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
        /**
         * coursePurchased goes in as a nullable Boolean, not through booleanToString, so it is not
         * the yes/no text the download events use.
         */
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(screenName, "screen_name")
            putAttribute(courseId, "course_id")
            putAttribute(courseName, "course_name")
            putAttribute(courseCat, "course_category")
            putAttribute(courseType, "course_type")
            putAttribute(coursePurchased, "course_purchased")
        }

        override val eventName: String
            get() = "course_content_view_clicked"
    }

    data class CourseExpired(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory: String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) : MoEngageEvent() {
        /**
         * Same five keys as CancelledLiveCLass, in the same order.
         */
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(courseId, "course_id")
            putAttribute(courseType, "course_type")
            putAttribute(screenName, "screen_name")
            putAttribute(lessonName, "lesson_name")
            putAttribute(courseCategory, "course_category")
        }
        override val eventName: String
            get() = "course_expired"

    }

    data class CourseLangChangeClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,

    ) : MoEngageEvent()

    /**
     * Same fields as CourseLangChangeClicked plus the selected language, so the two can share
     * every other value.
     */
    data class CourseLangChangeSelected(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val langSelected: String?,

    ): MoEngageEvent()

    /**
     * Every field is nullable text, including the course id, price and package id, whereas most
     * course events here hold the id as Int.
     */
    data class CourseRemovedClicked(
        val screenName: String?,
        val languageSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        val courseCat: String?,
        val courseType: String?,
        val courseActualPrice: String?,
        val packageId: String?,
        val packageName: String?,
        val paymentType: String?,
    )  : MoEngageEvent()

    /**
     * Neither eventName nor properties is overridden here, so both keep the base defaults.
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
     * Same as above: eventName and properties keep the base defaults.
     */
    data class DefaultPageLanded(
        val screenName: String?,
        val pageName: String?
    ): MoEngageEvent()

    /**
     * All twelve fields are non-null and private; the two Boolean flags are turned into text when
     * the store is built.
     */
    data class DeleteCommentPosted(
        private val sourceScreen: String,
        private val feedContentDeeplink: String,
        private val contentFullyConsumed: String,
        private val feedType: String,
        private val feedPlacement: String,
        private val commentCount: String,
        private val reactionsCount: String,
        private val myComment: String,
        private val hasAttachment: Boolean,
        private val commentEdited: Boolean,
        private val editedComment: String,
        private val title: String,

    ): MoEngageEvent() {

        override val eventName: String = "delete_comment_posted"

        override val properties: AttributeStore
            get() {
                val store = AttributeStore()
                // Named arguments make the value-then-key order explicit; sourceScreen is sent
                // under "source", as in the other feed events, rather than "source_screen".
                store.putAttribute(value = sourceScreen, attributeName = "source")
                store.putAttribute(
                        value = contentFullyConsumed,
                        attributeName = "content_fully_consumed"
                    )
                store.putAttribute(value = feedType, attributeName = "feed_type")
                store.putAttribute(value = feedPlacement, attributeName = "feed_placement")
                store.putAttribute(value = commentCount, attributeName = "comment_count")
                store.putAttribute(value = reactionsCount, attributeName = "reactions_count")
                store.putAttribute(value = myComment, attributeName = "my_comment")
                // Written inline rather than through booleanToString, with the same result: true
                // gives "yes", false gives "no".
                store.putAttribute(
                        value = if (hasAttachment) "yes" else "no",
                        attributeName = "has_attachment"
                    )
                store.putAttribute(
                        value = if (commentEdited) "yes" else "no",
                        attributeName = "comment_edited"
                    )
                store.putAttribute(value = editedComment, attributeName = "edited_comment")
                store.putAttribute(value = title, attributeName = "title")
                return store
            }
    }

    /**
     * TopicDeleteConfirmed holds the same six fields and sends the same keys; the event name is
     * the only difference.
     */
    data class DeleteTopic(
        private val topicTitle: String,
        private val topicsCount: Int,
        private val topicPosition: Int,
        private val topicType: String,
        private val source: String,
        val sourceScreen: String,
    ) : MoEngageEvent() {
        override val eventName: String = "delete_topic"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(topicTitle, "topic_title")
                putAttribute(topicsCount, "topics_count")
                putAttribute(topicPosition, "topic_position")
                putAttribute(topicType, "topic_type")
                // "Source" with a capital S carries the caller's source, kept apart from the
                // lowercase source_screen key.
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
    }

    /**
     * Holds resolution, tab and video details; as in the other video delete events, languageId is
     * the only var.
     */
    data class DeleteVideoSuccess(
        val screenName: String?, val resolutionSelected: String?,
        val sourceScreen: String?, val sourceTab: String?,
        val courseId: Int?, val courseName: String?,
        var languageId: Int?, val videoTitle: String?,
        val videoType: String?
    ) : MoEngageEvent()

    data class DeleteVideoAborted(
        val screenName: String?,
        val deleteSource: String?,
        val sourceTab: String?,
        val courseId: Int?, val courseName: String?,
        var languageId: Int?, val videoTitle: String?,
        val videoType: String?
    ) : MoEngageEvent()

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

    data class DemoLanguageChanged(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val langSelected: String?,
        ) : MoEngageEvent()

    data class DemoVideoClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val demoVideoLang: String?,
        val demoVideoUrl: String?,
        val demoVideoThumb: String?,
    ) : MoEngageEvent()

    /**
     * Reports "downloads_clicked" with the caller's screen under source_screen, building a new
     * store on each read.
     */
    data class DownloadClicked(
        private val sourceScreen: String,
    ) : MoEngageEvent() {
        override val eventName: String = "downloads_clicked"
        override val properties: AttributeStore
            get() {
                val attributes = AttributeStore()
                attributes.putAttribute(sourceScreen, "source_screen")
                return attributes
            }
    }

    /**
     * courseCategory and its count describe the applied filter; filterUpdated is sent as yes or no
     * text.
     */
    data class DownloadFilterApplied(
        private val courseCategory: String,
        private val courseCategoryCount: Int,
        private val filterUpdated: Boolean,
        val source: String,
    ) : MoEngageEvent() {
        /**
         * FilterDownloads sends "filter_downloads"; the two are separate events with separate
         * keys.
         */
        override val eventName: String = "filter_applied"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(courseCategory, "course_category")
                putAttribute(courseCategoryCount, "course_category_count")
                putAttribute(booleanToString(filterUpdated), "filter_updated")
                // As in the other download events, "downloads" is fixed under "Source" and the
                // caller's source goes under source_screen.
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }

    }



    data class DownloadVideoTapped(
        val screenName: String?,
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var languageId: Int?,
        val videoTitle: String?,
        val videoType: String?,
    ) : MoEngageEvent()


    /**
     * resolutionSelected is the only field beyond DownloadVideoTapped and DownloadVideoAborted,
     * which hold the same seven fields.
     */
    data class DownloadVideoProceed(
        val screenName: String?,
        val resolutionSelected: String?,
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

    /**
     * Eleven fields are private and only source is public; three Booleans become yes/no text when
     * sent.
     */
    data class DownloadedChapterTapped(
        private val courseId: Int,
        private val courseType: String?,
        private val courseCategory: String?,
        private val courseTitle: String?,
        private val lessonsCount: Int,
        private val isExpiringSoon: Boolean,
        private val isLanguageUpdated: Boolean,
        private val chapterTitle: String,
        private val chaptersCount: Int,
        private val chapterPosition: Int,
        private val isScrolled: Boolean,
        val source: String
    ) : MoEngageEvent() {
        override val eventName: String = "chapter_tapped"

        /**
         * No explicit type: it is inferred from the apply result, an AttributeStore, which matches
         * the base type.
         */
        override val properties
            get() = AttributeStore().apply {
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(courseCategory, "course_category")
                putAttribute(courseTitle, "course_title")
                putAttribute(lessonsCount, "lessons_count")
                putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")
                // isLanguageUpdated is sent under language_updated, without the is_ prefix that
                // is_expiring_soon keeps.
                putAttribute(booleanToString(isLanguageUpdated), "language_updated")
                putAttribute(chapterTitle, "chapter_title")
                putAttribute(chaptersCount, "chapters_count")
                putAttribute(chapterPosition, "chapter_position")
                putAttribute(booleanToString(isScrolled), "is_scrolled")
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }
    }

    /**
     * videosCount is sent first, and isExpiringSoon is the only flag.
     */
    data class DownloadedCourseTapped(
        private val videosCount: Int,
        private val courseId: Int,
        private val courseType: String,
        private val courseCategory: String,
        private val courseTitle: String,
        private val isExpiringSoon: Boolean,
        val source: String
    ): MoEngageEvent() {
        override val eventName: String = "course_tapped"
        override val properties
            get() = AttributeStore().apply {
                putAttribute(videosCount, "videos_count")
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(courseCategory, "course_category")
                putAttribute(courseTitle, "course_title")
                putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }
    }

    /**
     * Adds a chapter count and the multi-language flag to the course details; both flags go out as
     * yes/no.
     */
    data class DownloadedCourseDashboard(
        private val chaptersCount: Int,
        private val courseId: Int,
        private val courseType: String,
        private val courseCategory: String,
        private val courseTitle: String,
        private val isExpiringSoon: Boolean,
        private val isMultiLanguage: Boolean,
        val source: String
    ): MoEngageEvent() {
        override val eventName: String = "course_dashboard"

        override val properties
            get() = AttributeStore().apply {
                putAttribute(chaptersCount, "chapters_count")
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(courseCategory, "course_category")
                putAttribute(courseTitle, "course_title")
                putAttribute(booleanToString(isMultiLanguage), "is_multilanguage")
                putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }

    }

    data class DownloadedLessonTapped(
        private val courseId: Int,
        private val courseType: String?,
        private val isExpiringSoon: Boolean,
        private val courseCategory: String?,
        private val courseTitle: String?,
        private val topicsCount: Int,
        private val isLanguageUpdated: Boolean,
        private val lessonTitle: String,
        private val lessonsCount: Int,
        private val lessonsPosition: Int,
        private val isScrolled: Boolean,
        val source: String
    ) : MoEngageEvent() {
        /**
         * The name "lesson_tapped" sits beside "chapter_tapped" and "course_tapped" from the other
         * downloaded-item events.
         */
        override val eventName: String = "lesson_tapped"
        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(courseId, "course_id")
            putAttribute(courseType, "course_type")
            putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")
            putAttribute(courseCategory, "course_category")
            putAttribute(courseTitle, "course_title")
            putAttribute(topicsCount, "topics_count")
            putAttribute(booleanToString(isLanguageUpdated), "language_updated")
            putAttribute(lessonTitle, "lesson_title")
            putAttribute(lessonsCount, "lessons_count")
            // lessonsPosition is sent under the singular key lesson_position.
            putAttribute(lessonsPosition, "lesson_position")
            putAttribute(booleanToString(isScrolled), "is_scrolled")
            putAttribute("downloads", "Source")
            putAttribute(source, "source_screen")
        }
    }

    /**
     * Unlike the landing and item events, the caller's source itself goes under "Source" here
     * rather than a fixed "downloads".
     */
    data class EditDownloads(
        private val topicsCount: Int,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "edit_downloads"

        /**
         * A block-bodied getter returning a new store on each read, with the same effect as the
         * expression getters elsewhere.
         */
        override val properties: AttributeStore get() {
            return AttributeStore().apply {
                putAttribute(topicsCount, "topics_count")
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
        }
    }

    /**
     * DownloadsChapterBack holds the same four fields and sends the same keys; only the event name
     * differs.
     */
    data class DownloadsCourseBack(
        private val timeSpent: Int,
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent(){
        override val eventName: String = "course_back"

        override val properties: AttributeStore get() {
            return AttributeStore().apply {
                // timeSpent is an Int here, so a Long duration has to be converted by the caller
                // before building.
                putAttribute(timeSpent,"time_spent")
                putAttribute(booleanToString(interacted),"interacted")
                putAttribute(source,"Source")
                putAttribute(sourceScreen,"source_screen")
            }
        }
    }

    data class DownloadsChapterBack(
        private val timeSpent: Int,
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent(){
        override val eventName: String = "chapter_back"

        override val properties: AttributeStore get() {
            return AttributeStore().apply {
                putAttribute(timeSpent,"time_spent")
                putAttribute(booleanToString(interacted),"interacted")
                putAttribute(source,"Source")
                putAttribute(sourceScreen,"source_screen")
            }
        }
    }

    /**
     * Three Int counts and the caller's source; the counts are sent as numbers and "downloads" is
     * fixed under "Source".
     */
    data class DownloadsLanded(
        private val downloadedCourseCount: Int,
        private val expiredDownloads: Int,
        private val expiringSoonDownloads: Int,
        val source: String
    ) : MoEngageEvent(){
        override val eventName: String = "downloads_landed"

        override val properties: AttributeStore get() {
            return AttributeStore().apply {
                putAttribute(downloadedCourseCount, "downloaded_course_count")
                putAttribute(expiredDownloads, "expired_downloads")
                putAttribute(expiringSoonDownloads, "expiring_soon_downloads")
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }
        }
    }

    /**
     * The caller supplies a ready store and the name. properties returns that same store object on
     * each read, so changes made to it after building show up on every later read; proper is a var
     * but private, so only this class could swap it.
     */
    data class FeedBackRating(
        private var proper: AttributeStore,
        private val eventN: String
    ) : MoEngageEvent() {
        /**
         * Set from eventN once, when the subclass part of the constructor runs.
         */
        override val eventName: String = eventN

        override val properties: AttributeStore
            get() = proper
    }

    /**
     * Every field but screenName defaults to null, so an event can be built from a screen name
     * alone.
     */
    data class FaqClicked(
        val screenName: String?,
        val courseId: Int? = null,
        var courseName: String?=null,
        var courseCat: String? = null,
        var courseType: String? = null,
        val coursePrice: Int? = null,
        val packageId: Int? = null,
        val packageName: String? = null,
    ) : MoEngageEvent() {
        override val eventName: String = "FAQ Clicked"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screenName")
                putAttribute(courseId, "courseId")
                // The optional fields go in only when non-null, while screenName and courseId are
                // always passed. Example: FaqClicked("pdp") yields a store with only the
                // screenName and courseId keys, courseId being null.
                if (courseName!=null)putAttribute(courseName, "courseName")
                if (courseCat!=null)putAttribute(courseCat, "courseCat")
                if (coursePrice!=null)putAttribute(coursePrice, "coursePrice")
                if (courseType!=null)putAttribute(courseType, "courseType")
                if (packageId!=null)putAttribute(packageId, "packageId")
                if (packageName!=null)putAttribute(packageName, "packageName")
            }
    }
    data class EmiChecked(
        val screenName: String?,
        val courseId: Int? = null,
        val packageId: Int? = null,
        val packageName:String?,
        val installmentAmount:String?,
    ) : MoEngageEvent() {
        /**
         * The name and keys use spaces and camelCase, the same style as FaqClicked.
         */
        override val eventName: String = "EMI Checked"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screenName")
                // Unlike FaqClicked, every field is passed, including a null courseId or
                // packageId.
                putAttribute(courseId, "courseId")
                putAttribute(packageId, "packageId")
                putAttribute(packageName, "packageName")
                putAttribute(installmentAmount, "installmentAmount")
            }
    }
    /**
     * Both fields default to null and are var, so an instance can be made with no arguments and
     * filled in later.
     */
    data class EditMobileNumberClicked(
        var previousMobileNumber: String? = null,
        var screenName: String? = null
    ) : MoEngageEvent() {
        override val eventName: String = "EditMobileNumberClicked"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // These events use snake_case keys, unlike the camelCase keys of FaqClicked and
                // EmiChecked.
                putAttribute(previousMobileNumber, "previous_mobile_number")
                putAttribute(screenName, "screen_name")
            }
    }

    // ── Explore trackers ────────────────────────────────────────────────────────

    data class ExploreClicked(
        val screenName: String?,
        val source: String? = "course_detail"
    ) : MoEngageEvent() {
        /**
         * source defaults to "course_detail" when omitted; an explicit null is still passed on as
         * null.
         */
        override val eventName: String = "Explore Clicked"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(source, "source")
            }
    }

    /**
     * Same fields, default and keys as ExploreClicked; only the event name differs.
     */
    data class ExploreIQClicked(
        val screenName: String?,
        val source: String? = "course_detail"
    ) : MoEngageEvent() {
        override val eventName: String = "ExploreIQ Clicked"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(source, "source")
            }
    }

    /**
     * language is the only non-null field.
     */
    data class FeedClicked(
        val screenName: String?,
        val source: String?,
        val language: String
    ) : MoEngageEvent()

    data class FeedBackRatingNative(
        val feedbackComment: String?,
        var rating: String?,
        var feedbackCategory: String?,
        var contentId: String?,
        var parentOptionId: String?,
        var parentOptionName: String?
    ) : MoEngageEvent()

    /**
     * Fourteen internal non-null fields; the counts and placement are Int, while hasAttachment and
     * commentEdited already arrive as text.
     */
    data class FeedCommentPosted(
        internal val  title : String,
        internal val  feedContentDeeplink : String,
        internal val  source : String,
        internal val  contentFullyConsumed : String,
        internal val  examCategory : String,
        internal val  feedType : String,
        internal val  feedPlacement : Int,
        internal val  reactionsCount : Int,
        internal val  commentsCount : Int,
        internal val  myComment : String,
        internal val  hasAttachment : String,
        internal val  commentEdited : String,
        internal val  editedComment : String,
        internal val  editCount : Int
    ): MoEngageEvent() {
        /**
         * A block-bodied getter, giving the same constant on every read.
         */
        override val eventName: String get() {
            return "feed_comment_posted"

        }

        /**
         * Builds one store per read; numeric fields go in as Int values, and the caller's flag
         * texts go in unchanged rather than through booleanToString.
         */
        override val properties: AttributeStore get() {

            val attributeStore = AttributeStore()


            attributeStore.putAttribute(title, "title")
            attributeStore.putAttribute(source, "source")
            attributeStore.putAttribute(
                contentFullyConsumed,
                "content_fully_consumed"
            )
            attributeStore.putAttribute(
                feedType,
                "feed_type"
            )
            attributeStore.putAttribute(
                feedPlacement,
                "feed_placement"
            )
            attributeStore.putAttribute(
                reactionsCount,
                "reactions_count"
            )
            attributeStore.putAttribute(
                commentsCount,
                "comments_count"
            )
            attributeStore.putAttribute(myComment, "my_comment")
            attributeStore.putAttribute(
                hasAttachment,
                "has_attachment"
            )
            attributeStore.putAttribute(
                commentEdited,
                "comment_edited"
            )

            return attributeStore
        }
    }

    /**
     * isBookmarked is the only non-null field and is text, not a Boolean; the counts are also
     * text.
     */
    data class FeedContentTapped(
         val feedType: String?,
         val feedPlacement: Int?,
         val title: String?,
         val source: String?,
         val feedSectionTapped: String?,
         val fenteTix: String?,
         val reactionsCount: String?,
         val commentsCount: String?,
         val isBookmarked: String

    ) : MoEngageEvent()

    // Feed Events
    data class FeedContentBack(
        val feedType: String?,
        val title: String?,
        val source: String?,
        val timeSpent: String?,
        val fenteTix: String?,
        val contentFullyConsumed: String?,
        val reactionsCount: String?,
        val commentsCount: String?
    ) : MoEngageEvent()

    /**
     * Holds the feed time as text.
     */
    data class FeedEngagementTime(
        val feedTimeSpent: String?
    ) : MoEngageEvent()

    /**
     * feedPlacement is text here, while FeedCommentPosted and the reaction events hold it as an
     * Int.
     */
    data class FeedCommentTapped(
        private val sourceScreen: String,
        private val contentFullyConsumed: String,
        private val feedType: String,
        private val feedPlacement: String,
        private val reactionsCount: String?,
        private val commentsCount: String?,
        private val title: String?
    ) : MoEngageEvent() {
        override val eventName: String = "feed_comment_tapped"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // sourceScreen goes under "source", matching the other feed events.
                putAttribute(sourceScreen, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionsCount, "reactions_count")

                putAttribute(title, "title")
            }
    }

    object FeedCommentsScrolled : MoEngageEvent()

    /**
     * FeedReactionUndo holds the same eleven fields and sends the same keys; only the event name
     * differs.
     */
    data class FeedReaction(
        val title: String,
        val feedContentDeeplink: String,
        val source: String,
        val contentFullyConsumed: String,
        val examCategory: String,
        val feedType: String,
        val feedPlacement: Int,
        val reactionType: String,
        val reactionsCount: Int,
        val commentsCount: Int,
        val reactionLcsType: String
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "feed_reaction"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(title, "title")
                putAttribute(source, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(reactionType, "reaction_type")
                putAttribute(reactionsCount, "reactions_count")
                putAttribute(commentsCount, "comments_count")
                // This key is upper case, unlike the snake_case keys beside it.
                putAttribute(reactionLcsType, "REACTION_LCS_TYPE")
            }
    }

    data class FeedReactionUndo(
        val title: String,
        val feedContentDeeplink: String,
        val source: String,
        val contentFullyConsumed: String,
        val examCategory: String,
        val feedType: String,
        val feedPlacement: Int,
        val reactionType: String,
        val reactionsCount: Int,
        val commentsCount: Int,
        val reactionLcsType: String
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "feed_reaction_undo"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(title, "title")
                putAttribute(source, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(reactionType, "reaction_type")
                putAttribute(reactionsCount, "reactions_count")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionLcsType, "REACTION_LCS_TYPE")
            }
    }

    data class FeedSectionTapped(
        val feedType: String?
    ) : MoEngageEvent()

    object FeedScrolled : MoEngageEvent()

    /**
     * source is public here, and the literal "downloads" is always sent under "Source".
     */
    data class FilterDownloads(val source: String) : MoEngageEvent() {
        override val eventName = "filter_downloads"

        override val properties: AttributeStore get() {
            val properties = AttributeStore()
            properties.putAttribute("downloads","Source")
            properties.putAttribute(source, "source_screen")
           return properties
        }
    }

    /**
     * Sends only the caller's source under source_screen.
     */
    data class FreeLiveClassTapped(private val source:String): MoEngageEvent() {
        override val eventName = "free_live_class_tapped"

        override val properties: AttributeStore get() {
            val properties = AttributeStore()
            properties.putAttribute(source,"source_screen")
            return properties
        }
    }

   /**
    * courseCat is the only non-null field; couseId is sent under course_id as given.
    */
   data class FeedbackClicked(private val courseCat:String,private val couseId:String?,private val courseStatus:String?,
                         private val courseType:String?,private val sourceScreen:String?,
                         private val feedback:String?
    ) : MoEngageEvent(){
       override val eventName = "feedback_clicked"

       override val properties: AttributeStore get() {
           val properties = AttributeStore()
           properties.putAttribute(courseCat,"course_category")
           properties.putAttribute(couseId,"course_id")
           properties.putAttribute(courseStatus,"course_status")
           properties.putAttribute(courseType,"course_type")
           properties.putAttribute(sourceScreen,"source_screen")
           properties.putAttribute(feedback,"feedback")
           return properties
       }

    }
    /**
     * Same fields and keys as FeedbackClicked except feedbackText, sent under feedback_text in
     * place of feedback.
     */
    data class FeedbackSubmitted(private val courseCat:String,private val couseId:String?,private val courseStatus:String?,
                            private val courseType:String?,private val sourceScreen:String?,
                            private val feedbackText:String?
    ) : MoEngageEvent(){
        override val eventName = "feedback_submitted"

        override val properties: AttributeStore get() {
            val properties = AttributeStore()
            properties.putAttribute(courseCat,"course_category")
            properties.putAttribute(couseId,"course_id")
            properties.putAttribute(courseStatus,"course_status")
            properties.putAttribute(courseType,"course_type")
            properties.putAttribute(sourceScreen,"source_screen")
            properties.putAttribute(feedbackText,"feedback_text")
            return properties
        }

    }
    /**
     * Sets no analytics name or store; its data travels only on the Solsavik path, through a fixed
     * id, a params map and the first two param slots.
     */
    data class FinalBuyNowTapped(val screenName: String?, val packageName: String?, val paymentType: Int?, val couponCode: String?, val courseId: Int?, val courseTitle: String?, val finalPrice: Long?, val discountAmount: Long?) : MoEngageEvent()
    {
        /**
         * Private constants in the companion, so one copy serves every instance; the first is the
         * id solsavikEventId returns, the rest are map keys.
         */
        companion object {
            private const val TRACKIERID = "h9KZOwTzzC"
            private const val COURSE_ID = "course_id"
            private const val PACKAGE_TYPE = "package_type"
            private const val PAY_TYPE_ID = "pay_type_id"
        }

        /**
         * Only non-null fields become entries. Example: courseId 12, packageName null and
         * paymentType 3 give {course_id=12, pay_type_id=3}. A new map is built on each read.
         */
        override val solsavikParams: HashMap<String, Any> get() {
            val hMap = HashMap<String, Any>()
            courseId?.let {
                hMap[COURSE_ID] = it
            }
            packageName?.let {
                hMap[PACKAGE_TYPE] = it
            }
            paymentType?.let {
                hMap[PAY_TYPE_ID] = it
            }
            return hMap
        }

        /**
         * A getter returning the constant, with no backing field, so it gives the same id at any
         * point in construction.
         */
        override val solsavikEventId get() = TRACKIERID
        /**
         * Built once at construction, unlike the base getter, which builds a new event on every
         * read. It must stay below solsavikEventId, because Kotlin initializes properties in
         * declaration order and an earlier read of the override would find it not yet set.
         */
        override val solsavikEvent:SolsavikEvent =  SolsavikEvent(solsavikEventId).apply {
            // ev takes the map from this single read of solsavikParams, built from the fields as
            // they were at construction.
            ev = solsavikParams
            // param1 and param2 keep the SolsavikEvent defaults when the title or package name is
            // null.
            courseTitle?.let { param1 = it }
            packageName?.let { param2 = it }
        }
    }
    /**
     * Overrides nothing, so it sends an empty eventName, empty properties and no Solsavik params.
     */
    data class GetOTP(val screenName: String?,val mobile: String?
    ) : MoEngageEvent()

    /**
     * subName is sent under subscription_name; every id here is text.
     */
    data class AttendanceDv(
        val screenName: String?,
        val batchId: String?,
        val batchName: String?,
        val subName: String?,
        val courseId: String?,
        val courseName: String?,
        val dv: String?
    ) : MoEngageEvent() {
        override val eventName: String = "ATTENDANCE_DV"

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
    ) : MoEngageEvent() {
        /**
         * Keys mix upper and lower case; mobile is sent under Country_and_mobile.
         */
        override val eventName: String = "GET_OTP"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "Screen_name")
                putAttribute(mobile, "Country_and_mobile")
                putAttribute(userState, "UserState")
            }
    }

    /**
     * A new store is built on every read, so GetOtpNew and JoinLiveClass, whose fields are vars,
     * send whatever values they hold at that moment.
     */
    data class GetOtpNew(
        var mobileNumber: String?,
        var errorMsg: String?,
        var processedVia: String?
    ) : MoEngageEvent() {
        /**
         * Sends "GETOTP", a different name from the "GET_OTP" of GetOTPEmail.
         */
        override val eventName: String = "GETOTP"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(mobileNumber, "mobile_number")
                putAttribute(errorMsg, "error_msg")
                putAttribute(processedVia, "processed_via")
            }
    }

    data class GoalSearched(
        val keyword: String
    ) : MoEngageEvent() {
        override val eventName: String = "GOAL_SEARCHED"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // keyword is sent under goal_name.
                putAttribute(keyword, "goal_name")
            }
    }

    data class HamBurgerClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent() {
        /**
         * HomeClicked has the same two fields and keys; only the name differs.
         */
        override val eventName: String = "HAMBURGER_CLICKED"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(source, "source")
            }
    }

    // It has no attributes and keeps the base empty store.
    object HelpAndSupport : MoEngageEvent() {
        override val eventName: String = "HELP_AND_SUPPORT"
    }

    data class HomeClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent() {
        override val eventName: String = "HOME_CLICKED"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(screenName, "screen_name")
                putAttribute(source, "source")
            }
    }

    data class HomeTopNavClicked(
        val screenName: String?,
        val topNav: String?
    ) : MoEngageEvent() {
        override val eventName: String = "IS_TOP_NAVIGATION"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // screenName is stored under "is_topMenu" and topNav under "source", not under
                // keys named after the fields.
                putAttribute(screenName, "is_topMenu")
                putAttribute(topNav, "source")
            }
    }

    data class JoinLiveClass(
        var courseId: Int?,
        var course_category: String?,
        var isPaidUser: Int?,
        var topic_title: String?,
        var scheduled_date_time: String?,
        var sourceScreen: String?,
        var courseStatus: Int?,
        var courseType: String?
    ) : MoEngageEvent() {
        override val eventName: String = "JOIN_LIVE"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // The value is named and the key passed by position, which Kotlin allows because
                // the named argument stays in its own place. topic_title goes out as topic_name
                // and sourceScreen as source.
                putAttribute(value = courseId , "course_id")
                putAttribute(value = course_category , "course_category")
                putAttribute(value = isPaidUser , "is_paid_user")
                putAttribute(value = topic_title , "topic_name")
                putAttribute(value = scheduled_date_time , "scheduled_date_time")
                putAttribute(value = sourceScreen , "source")
                putAttribute(value = courseStatus , "course_status")
                putAttribute(value = courseType , "course_type")
            }
    }

    /**
     * myRank and watchMins are nullable text, with fallbacks applied when the store is built.
     */
    data class LeaderboardInfo(
        private val source: String,
        private val myRank: String?,
        private val watchMins: String?
    ) : MoEngageEvent() {

        override val eventName: String = "leaderboard_info"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(source, attributeName = "source_screen")
                // A missing watch time is sent as "0" and a missing rank as "NA";
                // ViewFullLeaderboard applies the same fallbacks.
                putAttribute(watchMins ?: "0", attributeName = "watch_mins")
                putAttribute(myRank ?: "NA", attributeName = "my_rank")
            }
    }

    // LIBRARY EVENTS
    data class LibraryClicked(
        val sourceScreen: String?,
        val courseCategory: String?,
        val active_count : Int?,
        val expired_count : Int?,
        ) : MoEngageEvent()

    // LOGIN events
    object LoginSupport : MoEngageEvent()

    object LoginTncClicked : MoEngageEvent()

    /**
     * All four fields are var and nullable, so the login result and error can be set after the
     * event is built.
     */
    data class LoginButtonTapped(
        var mobileNumber : String?,
        var errorMessage : String?,
        var loginStatus : String?,
        var loginVia: String?
    ) : MoEngageEvent()

    /**
     * dropPoint sits beside the contact details; all four are var.
     */
    data class LoginDismissed(
        var mobileNumber : String?,
        var email : String?,
        var name : String?,
        var dropPoint : String?

        ): MoEngageEvent()

    /**
     * onBoardingType and status are non-null vars, so they must be given at construction but can
     * be changed afterwards.
     */
    data class LoginSuccess(
        val screenName : String?,

        var onBoardingType : String,
        var status : String
    ) :MoEngageEvent()



    // SETTINGS
    data class LogOutClicked(
        val screenName : String?,
        val source : String?,
        val action : String?

    ) :MoEngageEvent()

    data class LoginClicked(
        val screenName: String?,
        val source: String?

    ): MoEngageEvent()


    data class MeTapped(
        private val source: String
    ): MoEngageEvent() {
        override val eventName: String = "me_tapped"

        override val properties: AttributeStore
            get() {
                // apply fills the store, and the block-bodied getter then returns it.
                val attributeStore = AttributeStore().apply {
                    putAttribute(source, "source_screen")
                }

                return attributeStore
            }
    }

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

    /**
     * The flag is held as text.
     */
    data class MobileInputClickedTrueCaller(
        val trueCallerInvoked: String
    ) : MoEngageEvent()


    object MobileInputClicked : MoEngageEvent()

    /**
     * SubCatName begins with a capital, and so does its copy() parameter name.
     */
    data class MicroSectionClicked(
        val screenName: String?,
        val catId: Int?,
        val catName: String?,
        val subCatId: Int?,
        val SubCatName: String?,
        val sectionName: String?
    ) : MoEngageEvent()

    /**
     * paidStatus and expiryPending are held as nullable Int values.
     */
    data class MyLibraryClicked(
        val screenName: String?,
        val source: String?,
        val paidStatus: Int?,
        val expiryPending: Int?
    ) : MoEngageEvent()

    data class NcertClassSelected(
        private val sourceScreen: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName: String = "ncert_class_selected"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(isPaidUser, "is_paid_user")
                // A fixed "ncert" goes under AI_type, as StartMyAi also sends.
                putAttribute("ncert", "AI_type")
            }
    }

    data class NcertSubjectClicked(
        private val sourceScreen: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        /**
         * The sent name says "selected" although the class is named Clicked.
         */
        override val eventName: String = "ncert_subject_selected"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(userId, "user_id")
                putAttribute(classSelected, "class_selected")
                putAttribute(subjectSelected, "subject_selected")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }


    data class NcertSummaryTapped(
        private val screenName: String?,
        private val userId: String?,
        private val position: Int,
        private val isPaidUser: String?
    ) : MoEngageEvent() {
        override val eventName: String = "ncert_summary_tapped"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // screenName is sent under source_screen; position is a non-null Int.
                putAttribute(screenName, "source_screen")
                putAttribute(userId, "user_id")
                putAttribute(position, "position")
                putAttribute(isPaidUser, "is_paid_user")
            }
    }

    data class NoteSaved(
        val screenName: String?,
        val lessonId: Int?,
        val note: String?,
        val courseId: Int?
    ) : MoEngageEvent()

    data class NotificationTapped(
         val sourceScreen: String?,

    ) : MoEngageEvent()

    data class OfferDismissed(
        val screenName: String?,
        val offerTried: String?,

    ) : MoEngageEvent()


    /**
     * offerCount is a number and isEmiApplied text.
     */
    data class OfferTapped(
        val screenName: String?,
        val packageName: String?,
        val offerCount: Int?,
        val isEmiApplied: String?
    ) : MoEngageEvent()

    data class OffersClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    // Offline Resources
    data class OfflineTapped(private val source: String) : MoEngageEvent() {
        /**
         * Sends only the caller's source under source_screen, as MeTapped and the settings and
         * policy events do.
         */
        override val eventName: String = "offline_tapped"

        override val properties: AttributeStore
            get() = AttributeStore().apply { putAttribute(source, "source_screen") }
    }

    data class PackageVisited(
        val screenName: String?,
        val courseId: Int?,
        val languageName: String?,
        val courseName: String?,
        val packagesCount: Int?,
        val courseTypeName: String?,
    ) : MoEngageEvent()

    /**
     * onBoardingType, status and type are non-null vars, while screenName is a nullable val.
     */
    data class OnBoardingSuccess(
        val screenName: String?,
        var onBoardingType: String,
        var status: String,
        var type: String
    ) : MoEngageEvent()

    /**
     * VideoSolutionClicked holds the same six non-null text fields.
     */
    data class PDFSolutionClicked(
        val testSeriesName: String,
        val testFolderName: String,
        val testName: String,
        val testID: String,
        val quizType: String,
        val quizStatus: String
    ) : MoEngageEvent()

    /**
     * Every field is nullable text, ids and validity included.
     */
    data class OurOfferClicked(
        val screenName: String?,
        val languageSelected: String?,
        val courseId: String?,
        val courseName: String?,
        val courseCat: String?,
        val courseType: String?,
        val packageId: String?,
        val packageName: String?,
        val paymentType: String?,
        val validity: String?,
    ) : MoEngageEvent()

    object OnboardingLayoutScrolled : MoEngageEvent()

    /**
     * Uses the base defaults, so it has an empty Solsavik event id, an empty params map and a Solsavik
     * event with that empty id.
     */
    data class PayEMI(
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var validTill: String?,
        val courseCat: String?
    ) : MoEngageEvent()

    /**
     * Same five fields as PayEMI, but validTill is a val here.
     */
    data class RenewCourse(
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        val validTill: String?,
        val courseCat: String?
    ) : MoEngageEvent()

    /**
     * Holds ten course details, all vals, so none can be changed after building.
     */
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

    /**
     * Feeds two Solsavik events from one payment result: solsavikEvent, whose id depends on status
     * and whose params add screen source, add-on and cross-sell data to the base map, and a second
     * event with a fixed id that carries the base map alone.
     */
    data class PaymentCStatus(
        val screenName: String?,
        val orderId: String?,
        val status: String?,
        val courseId: Int?,
        val languageId: Int?,
        val paymentStream: String?,
        val selectedOption: String?,
        val isCrossSell: Boolean?,
        val courseName: String?,
        val screenSource: String?,
        val crossSellId: Int?,
        val totalDiscount: Int?,
        val addOnList: List<AddOns>,
        val email: String = "",
        val userId: String = "",
        val price: Float = 0f,
        val bookLanguage: String? = null
    ) : MoEngageEvent() {
            // Case-insensitive, so "success" and "SUCCESS" choose the first id; anything else,
            // null included, chooses the second, since the nullable equals extension returns false
            // for a null receiver.
            override val solsavikEventId: String get() {
                return if (status.equals("Success", ignoreCase = true)) {
                    "6P3amtR9zY"
                } else {
                    "2MQnNPvaap"
                }
            }

            override val solsavikParams: HashMap<String, Any> get() {
                // A new map per read, filled from the base map and the fields.
                val map = HashMap<String, Any>()
                // solsavikParamATC must be declared before solsavikEvent, because building
                // solsavikEvent reads this property while the object is still being initialised.
                map.putAll(solsavikParamATC)
                // Left out when null, whereas PaymentStatus always writes this key.
                if (screenSource != null) {
                    map["screen_source"] = screenSource
                }

                // A local that keeps the running add-on price total for this read only.
                var addOnTotalPrice = 0L
                var addOnCount = 0
                
                // More than one add-on: only included ones are reported, with numbered keys.
                // Example: three add-ons with included 1, 0, 1 and prices 100, 200, 300 give keys
                // ending _1 for the first and _2 for the third, and a total of 400.
                if (addOnList.size > 1) {
                    // Only the included add-ons are reported, numbered from 1
                    var count = 0
                    // included must equal 1 exactly; any other value leaves the add-on out of both
                    // the keys and the total.
                    val filteredAddons = addOnList.filter { it.included == 1 }
                    for (addon in filteredAddons) {
                        // Advanced only for kept add-ons, so the numbers have no gaps even when
                        // excluded ones lie between.
                        count++
                        map["addon_course_id_$count"] = addon.courseId
                        map["addon_course_title_$count"] = addon.courseTitle
                        map["addon_course_price_$count"] = addon.sellingPrice
                        map["addon_validity_$count"] = addon.validity
                        map["pdp_viewed_$count"] = addon.itemViewed

                        addOnTotalPrice += addon.sellingPrice
                    }
                } else {
                    // Zero or one add-on: the single one, if present, goes under unnumbered keys
                    // whatever its included value, and its price alone is the total; an empty list
                    // adds no add-on keys and keeps the total at 0.
                    addOnList.firstOrNull()?.let { rawAddon ->
                        map["addon_course_id"] = rawAddon.courseId
                        map["addon_course_title"] = rawAddon.courseTitle
                        map["addon_course_price"] = rawAddon.sellingPrice
                        map["addon_validity"] = rawAddon.validity
                        map["pdp_viewed"] = rawAddon.itemViewed

                        addOnTotalPrice = rawAddon.sellingPrice.toLong()
                    }
                }
                
                // total_discount is written only when present.
                if (totalDiscount != null) {
                    map["total_discount"] = totalDiscount
                }
                // Always written, as 0 when no add-on was counted.
                map["addon_total_price"] = addOnTotalPrice
                // Counts every add-on in the list, included or not, while addon_selected_count
                // counts only those with included == 1; the three-add-on example gives 3 and 2.
                map["addon_count"] = addOnList.size
                addOnCount = addOnList.count { it.included == 1 }
                map["addon_selected_count"] = addOnCount

                // Cross-sell keys appear only for a successful payment marked as cross-sell, and
                // courseName doubles as the cross-sell name.
                if (status.equals("Success", ignoreCase = true) && isCrossSell == true) {
                    if (crossSellId != null) {
                        map["cross_sell_id"] = crossSellId
                    }
                    if (courseName != null) {
                        map["cross_sell_name"] = courseName
                    }
                }
                return map
            }

        var addOnTotalPrice: Long = 0L

        // Built once at construction from the constructor fields. status, paymentStream and
        // selectedOption always go in through string templates, so a null one is stored as the
        // text "null"; the other four keys are left out when null.
        val solsavikParamATC = HashMap<String, Any>().apply {
            screenName?.let { put("screen_name", it) }
            courseId?.let { put("course_id", it) }
            put("status", "$status")
            orderId?.let { put("order_id", it) }
            languageId?.let { put("language_id", it) }
            put("payment_stream", "$paymentStream")
            put("selected_option", "$selectedOption")
        }

        // Built once at construction, after solsavikParamATC, with the status-based id and ev
        // taken from one read of solsavikParams.
        override val solsavikEvent = SolsavikEvent(solsavikEventId).apply {
            ev = solsavikParams
            courseName?.let { param1 = it }
            courseId?.let { param2 = it.toString() }
            screenName?.let { param3 = it }
            languageId?.let { param4 = it.toString() }
            // Inside apply the bare orderId is the SolsavikEvent property, so the outer field must
            // be reached through this@PaymentCStatus.
            this@PaymentCStatus.orderId?.let { orderId = it }
            // The Int discount becomes a Float, so 150 becomes 150.0.
            totalDiscount?.let { discount = it.toFloat() }
            status?.let { param6 = it }
            paymentStream?.let { param7 = it }
            selectedOption?.let { param8 = it }
        }

        // A second event with a fixed id, whose params are the base map alone, without
        // screen_source, add-on, total or cross-sell keys; its param slots are set exactly as in
        // solsavikEvent.
        private val trackkierEventATC = SolsavikEvent("h9KZOwTzzC").apply {
            ev = solsavikParamATC
            courseName?.let { param1 = it }
            courseId?.let { param2 = it.toString() }
            screenName?.let { param3 = it }
            languageId?.let { param4 = it.toString() }
            this@PaymentCStatus.orderId?.let { orderId = it }
            totalDiscount?.let { discount = it.toFloat() }
            status?.let { param6 = it }
            paymentStream?.let { param7 = it }
            selectedOption?.let { param8 = it }
        }

        // Returns the instance built at construction, so every call gives the same object.
        fun getTrackkierEventATC(): SolsavikEvent {
            return trackkierEventATC
        }
    }

    /**
     * addOns is compared element by element in the generated equals, so two events match only if
     * their add-on lists hold equal items in the same order.
     */
    data class PaymentPageVisited(
        val courseId: Int?,
        val courseTitle: String?,
        val couponCode: String?,
        val primaryCourseId: Int,
        val primaryCourseTitle: String?,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied : String,
        val totalPrice: Long,
        val totalDiscount: Int,
        val addOns: List<AddOns>
    ) : MoEngageEvent()

    // Payment Instrument
    data class PaymentInstrument(
        val screenName : String?,
        val selectedOption: String?,
        val selectedGateway: String?,
        val courseId: Int?,
        val courseTitle: String?,
        val couponCode: String?,
        val primaryCourseId: Int,
        val primaryCourseTitle: String?,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied : String,
        val totalPrice: Long,
        val totalDiscount: Int,
        val addOns: List<AddOns>
    ) : MoEngageEvent()

    object PaymentSelectionDialogCanceled : MoEngageEvent()

    /**
     * Like PaymentCStatus, but course and package ids are text, status is non-null, and its params
     * add no totals or counts; the add-on list defaults to empty.
     */
    data class PaymentStatus(
        val screenName: String?,
        val paymentStream: String?,
        val languageSelected: String?,
        val courseId: String?,
        val courseName: String?,
        val courseCat: String?,
        val courseType: String?,
        val courseActualPrice: String?,
        val packageId: String?,
        val packageName: String?,
        val paymentType: String?,
        val status: String,
        val orderId: String?,
        val isCrossSell: Boolean?,
        val screenSource: String?,
        val crossSellName: String?,
        val crossSellId: Int?,
        val addOnList : List<AddOns> = emptyList(),
        val price: Float
    ) : MoEngageEvent() {

        // Declared before solsavikEvent because building that event reads solsavikParams, which
        // copies this map; declared later, it would still be null at that point.
        val solsavikParamsAtc = hashMapOf<String, Any>().apply {
            // Each nullable field goes in only when present; status is put directly since it
            // cannot be null.
            paymentStream?.let { put("payment_stream", it) }
            screenName?.let { put("screen_name", it) }
            courseId?.let { put("course_id", it) }
            courseName?.let { put("course_name", it) }
            courseCat?.let { put("course_category", it) }
            courseType?.let { put("course_type", it) }
            courseActualPrice?.let { put("course_base_price", it) }
            packageId?.let { put("package_id", it) }
            packageName?.let { put("package_name", it) }
            paymentType?.let { put("payment_type", it) }
            languageSelected?.let { put("language_selected", it) }
            put("status", status)
            orderId?.let { put("order_id", it) }
        }

        // A fixed-id event built from the base map alone, created before solsavikEvent in
        // declaration order.
        val solsavikEventATC = SolsavikEvent("h9KZOwTzzC").apply {
            ev = solsavikParamsAtc
            courseName?.let { param1 = it }
            courseId?.let { param2 = it }
            screenName?.let { param3 = it }
            languageSelected?.let { param4 = it }
            // this.orderId inside apply refers to the SolsavikEvent property, so the class field
            // is named through this@PaymentStatus.
            this@PaymentStatus.orderId?.let { this.orderId = it }
            // Set without a null check because status is non-null.
            param6 = status
            paymentStream?.let { param7 = it }
            courseCat?.let { param8 = it }
            packageId?.let { param9 = it }
            packageName?.let { param10 = it }
        }

        // ev takes one read of solsavikParams at construction, whose getter copies the base map's
        // entries with putAll before adding its own.
        override val solsavikEvent = SolsavikEvent(solsavikEventId).apply {
            ev = solsavikParams
            courseName?.let { param1 = it }
            courseId?.let { param2 = it }
            screenName?.let { param3 = it }
            languageSelected?.let { param4 = it }
            this@PaymentStatus.orderId?.let { this.orderId = it }
            param6 = status
            paymentStream?.let { param7 = it }
            courseCat?.let { param8 = it }
            packageId?.let { param9 = it }
            packageName?.let { param10 = it }
        }

        // Case-insensitive match: "Success" in any case chooses the first id, anything else the
        // second.
        override val solsavikEventId: String
            get() = if (status.equals("Success", true)) "6P3amtR9zY" else "2MQnNPvaap"

        override val solsavikParams: HashMap<String, Any>
            get() = hashMapOf<String, Any>().apply {
                putAll(solsavikParamsAtc)
                // Written every time; toString() on a null screenSource gives the text "null".
                put("screen_source", screenSource.toString())
                if (addOnList.size > 1) {
                    // forEachIndexed numbers the filtered list from index 0, so included flags 0,
                    // 1, 1 give _1 to the second add-on and _2 to the third.
                    addOnList.filter { it.included == 1 }.forEachIndexed { index, addOns ->
                        put("addon_course_id_${index + 1}", addOns.courseId)
                        put("addon_course_title_${index + 1}", addOns.courseTitle)
                        put("addon_course_price_${index + 1}", addOns.sellingPrice)
                        put("addon_validity_${index + 1}", addOns.validity)
                        put("pdp_viewed_${index + 1}", addOns.itemViewed)
                    }
                } else {
                    // With zero or one add-on, the single one goes in unnumbered regardless of its
                    // included value.
                    addOnList.firstOrNull()?.let { addOn ->
                        put("addon_course_id", addOn.courseId)
                        put("addon_course_title", addOn.courseTitle)
                        put("addon_course_price", addOn.sellingPrice)
                        put("addon_validity", addOn.validity)
                        put("pdp_viewed", addOn.itemViewed)
                    }
                }

                // Cross-sell keys need both a successful status and isCrossSell true; the name
                // comes from crossSellName, not courseName as in PaymentCStatus.
                if (status.equals("Success", true) && isCrossSell == true) {
                    crossSellId?.let { put("cross_sell_id", it) }
                    crossSellName?.let { put("cross_sell_name", it) }
                }
            }
    }

    /**
     * Sends both an analytics store and a Solsavik event, each built from the same ten fields.
     */
    data class PdpVisited(
        val screenName: String?,
        val courseName: String?,
        val courseId: Int?,
        val courseType: String?,
        val sourceScreen: String?,
        val languageSelected: String?,
        val languageId: Int?,
        val crossSellId: Int? = null,
        val crossSellName: String? = null,
        val courseCat: String?
    ) :
        MoEngageEvent() {
        /**
         * Declared without an initializer, so the init block below must assign it exactly once
         * before construction ends.
         */
        override val solsavikEvent: SolsavikEvent
        /**
         * Every field is passed, nulls included; sourceScreen goes under screen_source.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(courseId, "course_id")
                attributeStore.putAttribute(courseName, "course_name")
                attributeStore.putAttribute(courseType, "course_type")
                attributeStore.putAttribute(sourceScreen, "screen_source")
                attributeStore.putAttribute(languageSelected, "language_selected")
                attributeStore.putAttribute(languageId, "language_id")
                attributeStore.putAttribute(crossSellId, "cross_sell_id")
                attributeStore.putAttribute(crossSellName, "cross_sell_name")
                attributeStore.putAttribute(courseCat, "course_category")
                return attributeStore
            }

        /**
         * Only non-null fields become entries, under the same keys as the store. Example: courseId
         * 7 and crossSellId null give a course_id entry and no cross_sell_id.
         */
        override val solsavikParams: HashMap<String, Any> get() {

            val params: HashMap<String, Any> = HashMap()

            screenName?.let {
                params["screen_name"] = it
            }

            courseId?.let {
                params["course_id"] = it
            }

            courseName?.let {
                params["course_name"] = it
            }

            courseType?.let {
                params["course_type"] = it
            }

            sourceScreen?.let {
                params["screen_source"] = it
            }

            languageSelected?.let {
                params["language_selected"] = it
            }

            languageId?.let {
                params["language_id"] = it
            }

            crossSellId?.let {
                params["cross_sell_id"] = it
            }

            crossSellName?.let {
                params["cross_sell_name"] = it
            }

            courseCat?.let {
                params["course_category"] = it
            }

            return params
        }

        override val solsavikEventId: String get() {
            return "Alg7vHJUIH"
        }

        /**
         * Runs after the constructor properties are set, so solsavikParams can read them. A
         * field that is null leaves its param slot unset rather than set to null.
         */
        init {
            // solsavikEventId is a constant getter, so it is ready here; the event the base made
            // earlier stays in the base field and is no longer returned by this property.
            solsavikEvent = SolsavikEvent(solsavikEventId)
            // ev takes the map from this one read; later reads of solsavikParams build new maps.
            solsavikEvent.ev = solsavikParams
            courseName?.let {
                solsavikEvent.param1 = it
            }
            courseId?.let {
                // Numeric ids go into the text slots through toString, so 7 becomes "7".
                solsavikEvent.param2 = it.toString()
            }
            screenName?.let {
                solsavikEvent.param3 = it
            }
            languageId?.let {
                solsavikEvent.param4 = it.toString()
            }
            // Slots 5 to 10 take course type, source screen, language, cross-sell id and name, and
            // category, each only when non-null.
            courseType?.let {
                solsavikEvent.param5 = it
            }
            sourceScreen?.let {
                solsavikEvent.param6 = it
            }
            languageSelected?.let {
                solsavikEvent.param7 = it
            }
            crossSellId?.let {
                solsavikEvent.param8 = it.toString()
            }
            crossSellName?.let {
                solsavikEvent.param9 = it
            }
            courseCat?.let {
                solsavikEvent.param10 = it
            }
        }
    }

    /**
     * courseType is the only non-null field; courseCategory is var.
     */
    data class PdpEngagementTime(
        val pdpTimeSpent: Int?,
        val userType: String?,
        var courseCategory: String?,
        val courseName: String?,
        val courseId: Int?,
        val paidStatus: Int?,
        val courseType: String,
    ) : MoEngageEvent()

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

    // 2. Previous Tapped
    data class PreviousTapped(
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        /**
         * UpNextTapped holds the same three fields and sends the same keys under its own name.
         */
        override val eventName: String = "previous_tapped"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(booleanToString(interacted), "interacted")
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
    }


    /**
     * All nine fields are non-null, so every key carries a value.
     */
    data class PlayerInteraction(
        private val courseId: Int,
        private val courseType: String,
        private val courseCategory: String,
        private val topicTitle: String,
        private val videoId: String,
        private val videoPlayer: String,
        private val playerAction: String,
        private val source: String,
        val sourceScreen:String
    ) : MoEngageEvent() {
        override val eventName: String = "player_interaction"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(courseCategory, "course_category")
                putAttribute(topicTitle, "topic_title")
                putAttribute(videoId, "video_id")
                putAttribute(videoPlayer, "video_player")
                putAttribute(playerAction, "player_action")
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
    }

    data class PrivacyPolicy(
        private val source: String
    ) : MoEngageEvent() {
        /**
         * TermsAndConditions has the same single field and key.
         */
        override val eventName: String = "privacy_policy"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(source, "source_screen")
            }
    }

    /**
     * Holds the primary course's price and validity with the totals; prices are Long while
     * totalDiscount is Int.
     */
    data class ProceedToPay(
        val primaryCourseId: Int,
        val primaryCourseTitle: String,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied: String,
        val totalPrice: Long,
        val totalDiscount: Int,
        val addOns: List<AddOns>
    ) : MoEngageEvent()

    /**
     * Prices are held as text, not numbers.
     */
    data class ProductDetails(
        val screenName: String?,
        val languageSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        val languageId: Int?,
        val courseCategory: String?,
        val courseType: String?,
        val userType: String?,
        val courseBasePrice: String?,
        val courseDiscountPriceOne: String?,
        val courseDiscountPriceTwo: String?,
        val studyPlanOpenPdf: String?
    ) : MoEngageEvent()

    data class ProfileClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class PurchaseHistoryClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class QuickLoginCancel(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    /**
     * This event overrides neither member, so its name stays empty and its properties empty; its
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


    /**
     * courseCat is the only non-null field.
     */
    data class ReAttemptClicked(
        private val courseCat: String,
        private val couseId: String?,
        private val courseStatus: String?,
        private val courseType: String?,
        private val sourceScreen: String?,
        private val reattemptCount: String?
    ) : MoEngageEvent() {

        // The name and the count key use a hyphen, unlike the underscores elsewhere.
        override val eventName: String = "re-attempt_clicked"


        override val properties: AttributeStore get() = AttributeStore().apply {
            putAttribute(courseCat, "course_category")
            putAttribute(couseId, "course_id")
            putAttribute(courseStatus, "course_status")
            putAttribute(courseType, "course_type")
            putAttribute(sourceScreen, "source_screen")
            // The count is always reported as 1, whatever reattemptCount holds.
            putAttribute("1", "re-attempt_count")
        }

    }




    /**
     * Same five fields and keys as CancelledLiveCLass; writing the properties getter before
     * eventName changes nothing.
     */
    data class RecordingAvailable(internal val courseId: Int,
                                  internal val courseType: String?,
                                  internal val courseCategory: String?,
                                  internal val screenName:String,
                                  internal val lessonName :String?) : MoEngageEvent() {

        override val properties: AttributeStore get() {
            return AttributeStore().apply {
                putAttribute(courseId, "course_id")
                putAttribute(courseType, "course_type")
                putAttribute(screenName, "screen_name")
                putAttribute(lessonName, "lesson_name")
                putAttribute(courseCategory, "course_category")
            }
        }

        override val eventName: String get() {
            return "recording_available"
        }
    }

    /**
     * Carries no fields: the report is sent under its name with an empty store.
     */
    object ReportComment : MoEngageEvent() {
        override val eventName: String = "report_comment"
    }

    data class RescheduledLiveCLass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory : String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) :MoEngageEvent() {

        override val eventName: String
            get() = "rescheduled_liveclass"

        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(courseId, "course_id")
                attributeStore.putAttribute(courseType, "course_type")
                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(lessonName, "lesson_name")
                attributeStore.putAttribute(courseCategory, "course_category")
                return attributeStore
            }

    }


    /**
     * ScheduledLiveClass and RescheduledLiveCLass differ only in the name they send.
     */
    data class ScheduledLiveClass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory : String?,
        internal val screenName: String,
        internal val lessonName: String?
    ) :MoEngageEvent() {

        override val eventName: String
            get() = "scheduled_liveclass"

        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(courseId, "course_id")
                attributeStore.putAttribute(courseType, "course_type")
                attributeStore.putAttribute(screenName, "screen_name")
                attributeStore.putAttribute(lessonName, "lesson_name")
                attributeStore.putAttribute(courseCategory, "course_category")
                return attributeStore
            }

    }

    data class SearchClicked(
        val screenName: String?,
        val source: String?,
    ) :MoEngageEvent()

    /**
     * resendClicked is a nullable Int and, like the other fields, var.
     */
    data class ResendOtpClicked(
        var mobileNumber: String?,
        var screenName: String?,
        var resendClicked: Int?
    ) : MoEngageEvent()



 data class ResendOTP(
     val screenName: String?,
     val mobile: String?,
):MoEngageEvent()

/**
 * offersCount and packagesCount are numbers; emiAvailable is text.
 */
data class ScrollPackage(
val screenName: String?,
val scrollView: String?,
val courseId: Int?,
val languageName: String?,
val courseName: String?,
val packagesCount: Int?,
val packageName: String?,
val offersCount: Int?,
val emiAvailable: String?,
):MoEngageEvent()

    /**
     * Event logged whenever user tap on any of the share buttons
     * */
    data class ShareTapped(
        private val sourceScreen: String,
        private val feedContentDeeplink: String,
        private val contentFullyConsumed: String,
        private val feedType: String,
        private val feedPlacement: String,
        private val reactionsCount: String,
        private val commentsCount: String,
        private val title: String,
    ) : MoEngageEvent() {
        /**
         * ShareTapped sends the same keys as FeedCommentTapped, with every value non-null text.
         */
        override val eventName: String = "share_tapped"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                // sourceScreen goes under "source".
                putAttribute(sourceScreen, "source")
                putAttribute(contentFullyConsumed, "content_fully_consumed")
                putAttribute(feedType, "feed_type")
                putAttribute(feedPlacement, "feed_placement")
                putAttribute(commentsCount, "comments_count")
                putAttribute(reactionsCount, "reactions_count")
                putAttribute(title, "title")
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
     * Both fields are non-null.
     */
    data class SelectedGoal(
        val goalType: String,
        val examSelected: String,
    ): MoEngageEvent()

    data class SettingsTapped(
        private val source: String
    ): MoEngageEvent() {
        override val eventName: String = "settings_tapped"

        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(source, "source_screen")

            }

    }

    /**
     * shareUrl and source are var along with the course fields.
     */
    data class ShareClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        var shareUrl: String?,
        var source:String?
    ) : MoEngageEvent()

	/**
	 * Sends "signup_page_displayed" from a getter with screen, phone and login-method values.
	 */
	data class Login(

		val screenName: String?,
		val mobileNumber: String?,
		val isgoogle: Boolean?
	) : MoEngageEvent() {

		override val eventName: String
			get() = "signup_page_displayed"

		/**
		 * super here is MoEngageEvent, which does not override toString, so this prints the class
		 * name and identity hash code instead of the fields the data class would list. The
		 * onboarding events below do the same.
		 */
		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(mobileNumber, "phone_number")
				// isgoogle goes in as a nullable Boolean under isGoogleLogin, not as yes/no text.
				attributeStore.putAttribute(isgoogle, "isGoogleLogin")
				return attributeStore
			}
	}


	/**
	 * OnBoarding, OnBoardingContinue and OnBoardingThere share five fields and keys;
	 * OnBoardingThere adds the message.
	 */
	data class OnBoarding(
		val screenName: String?,
		val boardselected: String?,
		val classselected: String?,
		val streamSelected: String?,
		val subjectSelected: String?,
	) : MoEngageEvent() {


		override val eventName: String
			get() = "Onboarding_page_displayed"

		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(boardselected, "board_selected")
				attributeStore.putAttribute(classselected, "class_selected")
				attributeStore.putAttribute(streamSelected, "stream_selected")
				attributeStore.putAttribute(subjectSelected, "subject_selected")
				return attributeStore
			}
	}
	data class OnBoardingContinue(
		val screenName: String?,
		val boardselected: String?,
		val classselected: String?,
		val streamSelected: String?,
		val subjectSelected: String?,
	) : MoEngageEvent() {


		override val eventName: String
			get() = "Onboarding_page_continued"

		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(boardselected, "board_selected")
				attributeStore.putAttribute(classselected, "class_selected")
				attributeStore.putAttribute(streamSelected, "stream_selected")
				attributeStore.putAttribute(subjectSelected, "subject_selected")
				return attributeStore
			}
	}
	data class OnBoardingThere(
		val screenName: String?,
		val boardselected: String?,
		val classselected: String?,
		val streamSelected: String?,
		val subjectSelected: String?,
		val message:String?
	) : MoEngageEvent() {


		override val eventName: String
			get() = "Onboarding_page_error"

		override fun toString(): String {
			return super.toString()
		}
		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(boardselected, "board_selected")
				attributeStore.putAttribute(classselected, "class_selected")
				attributeStore.putAttribute(streamSelected, "stream_selected")
				attributeStore.putAttribute(subjectSelected, "subject_selected")
				// message is sent under error_message.
				attributeStore.putAttribute(message, "error_message")
				return attributeStore
			}
	}

	/**
	 * Feeds only the Solsavik path: the id is fixed and the five fields fill param slots, with no
	 * params map.
	 */
	data class SignUp(
		val screenName: String?,
		val mobile: String?,
		val studentName: String?,
		val email: String?,
		val source:String?
	) : MoEngageEvent() {
		/**
		 * SignUpNew uses the same Solsavik id, so the two are told apart only by their params.
		 */
		override val solsavikEventId: String
			get() = "719qCHiv66"
		/**
		 * run builds the event and returns it as this property's value; it runs after the
		 * constructor fields are set.
		 */
		override val solsavikEvent = run {
			// Reading solsavikEventId during construction works because its getter returns a
			// constant instead of reading a backing field.
			val solsavikEvent = SolsavikEvent(this.solsavikEventId)
			// Each slot is set only when its field is non-null, so an absent field leaves that
			// slot at its SolsavikEvent default. Example: mobile null and screenName "signup"
			// leave param1 unset and set param2.
			if(mobile !=null) {
				solsavikEvent.param1 = mobile
			}
			if(screenName !=null) {
				solsavikEvent.param2 = screenName
			}
			if(email !=null) {
				solsavikEvent.param3 = email
			}
			if(studentName !=null) {
				solsavikEvent.param4 = studentName
			}
			if(source !=null) {
				solsavikEvent.param5 = source
			}
			solsavikEvent
		}
	}

	/**
	 * All seven fields are nullable vars; userId goes only to SolsavikSDK and fills no param slot.
	 */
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
			// All six slots are assigned even when the field is null, unlike SignUp, which skips
			// nulls.
			solsavikEvent.param1 = mobileNumber
			solsavikEvent.param2 = email
			solsavikEvent.param3 = name
			solsavikEvent.param4 = errorMessage
			solsavikEvent.param5 = signupVia
			solsavikEvent.param6 = status
			// A null field is handed to SolsavikSDK as an empty string rather than skipped.
			SolsavikSDK.setUserEmail(email ?: "")
			SolsavikSDK.setUserPhone(mobileNumber ?: "")
			SolsavikSDK.setUserName(name ?: "")
			SolsavikSDK.setUserId(userId ?: "")
			solsavikEvent
		}
	}
	object SkipLogin : MoEngageEvent()
	/**
	 * A singleton whose name is a constant getter; it keeps the base store, shared by every use.
	 */
	object SignUpManual : MoEngageEvent() {
		override val eventName: String
			get() = "Sign_up_initiated"
	}

	/**
	 * Sends "otp_page_displayed" with the shared base store.
	 */
	object MobileVerify : MoEngageEvent() {
		override val eventName: String
			get() = "otp_page_displayed"
	}
	data class SplashOnboarding(
		val screenName: String?,
		var onBoardingType: String,
		var status: String
	) : MoEngageEvent()

	/**
	 * Sends "successful_signups"; it shares no members with SignUpNew.
	 */
	object SignUpNew1 : MoEngageEvent() {
		override val eventName: String
			get() = "successful_signups"
	}

	/**
	 * All five fields are nullable text.
	 */
	data class VideoDownloadClicked(
		val screenName: String?, val chapterName: String?, val videoTitle: String?,
		val downloadSize: String?, val downloadQuality: String?,
	) : MoEngageEvent() {
		override val eventName: String
			get() = "video_download_click"

		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(screenName, "screen_name")
				attributeStore.putAttribute(chapterName, "chapter_name")
				attributeStore.putAttribute(videoTitle, "video_title")
				attributeStore.putAttribute(downloadSize, "download_size")
				attributeStore.putAttribute(downloadQuality, "download_quality")
				return attributeStore
			}
	}

	object DummyFlowPracticeCTAClick : MoEngageEvent() {
		override val eventName: String
			get() = "User_related_CTA"
	}

	/**
	 * fail goes in as a nullable Boolean under does_user_fail; userid and Test_name keep the
	 * casing shown.
	 */
	data class TestPortalLoaded(
		val userId: String?,
		val testName: String?,
		val fail: Boolean?

	) : MoEngageEvent() {
		override val eventName: String
			get() = "this is a test ho to use"

		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(userId, "userid")
				attributeStore.putAttribute(testName, "Test_name")
				 attributeStore.putAttribute(fail , "does_user_fail")
				return attributeStore
			}
	}

	/**
	 * The store carries the user id, the paid flag and the fixed "ncert" AI type that
	 * NcertClassSelected also sends.
	 */
	data class StartMyAi(
		private val sourceScreen: String?,
		private val userId: String?,
		private val isPaidUser: String?
	) : MoEngageEvent() {

		override val eventName: String
			get() = "start_my_AI"

		override val properties: AttributeStore
			get() {
				val attributeStore = AttributeStore()
				attributeStore.putAttribute(userId, "user_id")
				attributeStore.putAttribute(isPaidUser, "is_paid_user")
				attributeStore.putAttribute("ncert", "AI_type")

				return attributeStore
			}
	}

	data class SmartCourseNavClicked(
		val screenName: String?,
		val source: String?
	) : MoEngageEvent()

	object NerdzCoinAvailed : MoEngageEvent() {
		override val eventName: String
			get() = "Nerdz_coin_availed"
	}

	object SpinWheelClaim : MoEngageEvent() {
		override val eventName: String
			get() = "Spin_wheel_coupon_claimed"
	}

    /**
     * isPaidUser is a non-null Int var; every other field is nullable.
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
                val attributes = AttributeStore()
                attributes.putAttribute(source, "source_screen")
                attributes.putAttribute(watchMins ?: "0", "watch_mins")
                attributes.putAttribute(quizziesAttempted ?: "0", "quizzes_attempted")
                attributes.putAttribute(questionsAttempted ?: "0", "questions_attempted")
                attributes.putAttribute(quizziesCompleted ?: "0", "quizzes completed")
                return attributes
            }
    }

    /**
     * Same fields as SubCategoryTabClicked; SubCatName keeps its capital.
     */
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

    data class SubCategoryTabClicked(
        val screenName: String?,
        val subCatId: Int?,
        val SubCatName: String?

    ) : MoEngageEvent()
    /**
     * Shares the assessment fields and adds submitStatus.
     */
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

    data class SuggestAccept(
        val screenName: String?,
        val mobile: String?,
    ) : MoEngageEvent()
    object SuggestReject : MoEngageEvent()
    /**
     * SummaryCopied, SummaryDisLiked, SummaryDownloadClicked, SummaryDownloaded and SummaryLiked
     * hold the same six fields and send the same keys in the same order; only the event name
     * differs.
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

    data class SummaryDownloadClicked(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val isPaidUser: String?,
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "summary_download_clicked"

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

    data class SummaryDownloaded(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val isPaidUser: String?,
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "summary_downloaded"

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

    data class SummaryLiked(
        private val screenName: String?,
        private val userId: String?,
        private val classSelected: String?,
        private val subjectSelected: String?,
        private val chapterSelected: String?,
        private val isPaidUser: String?,
    ) : MoEngageEvent() {
        override val eventName: String
            get() = "summary_liked"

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

    data class SupportClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class TeachWithUsClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class TermsAndConditions(
        private val source: String
    ) : MoEngageEvent() {
        override val eventName: String = "terms_and_conditions"
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(source, "source_screen")
            }
    }

    /**
     * Testimonial id, name and video id sit beside the course fields, four of which are var.
     */
    data class TestiMonialClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val testimonialId: String?,
        val testimonialName: String?,
        val testimonialVideoId: String?

    ) :
        MoEngageEvent()

    data class TopicDeleteConfirmed(
        private val topicTitle: String,
        private val topicsCount: Int,
        private val topicPosition: Int,
        private val topicType: String,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "delete_confirmed"

        /**
         * also passes the store as entity and returns it, the same result apply gives elsewhere.
         */
        override val properties: AttributeStore
            get() = AttributeStore().also { entity ->
                entity.putAttribute(topicTitle, "topic_title")
                entity.putAttribute(topicsCount, "topics_count")
                entity.putAttribute(topicPosition, "topic_position")
                entity.putAttribute(topicType, "topic_type")
                entity.putAttribute(source, "Source")
                entity.putAttribute(sourceScreen, "source_screen")

            }

    }


    /**
     * Fifteen fields, of which only sourceScreen is public; isCompleted is the only flag.
     */
    data class TopicEngagement(
        private val courseId: Int,
        private val courseType: String?,
        private val courseCategory: String?,
        private val contentType: String,
        private val topicTitle: String,
        private val videoPlayer: String,
        private val sourceTab: String?,
        private val timeSpent: Int,
        private val completionPercentage: Int,
        private val isCompleted: Boolean,
        private val totalMinutes: Int,
        private val watchedMinutes: Int,
        private val videoId: String?,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "topic_engagement"

        override val properties: AttributeStore
            get() = AttributeStore().also { entity ->
                entity.putAttribute(courseId, "course_id")
                entity.putAttribute(courseType, "course_type")
                entity.putAttribute(courseCategory, "course_category")
                entity.putAttribute(contentType, "content_type")
                entity.putAttribute(topicTitle, "topic_title")
                entity.putAttribute(videoPlayer, "video_player")
                entity.putAttribute(sourceTab, "source_tab")
                // Times and counts go in as Int values, with completionPercentage as given.
                entity.putAttribute(timeSpent, "time_spent")
                entity.putAttribute(completionPercentage, "completion_percentage")
                entity.putAttribute(booleanToString(isCompleted), "is_completed")
                // totalMinutes and watchedMinutes are sent under total_mins and watched_mins.
                entity.putAttribute(totalMinutes, "total_mins")
                entity.putAttribute(watchedMinutes, "watched_mins")
                entity.putAttribute(videoId, "video_id")
                entity.putAttribute(source, "Source")
                entity.putAttribute(sourceScreen, "source_screen")

            }
    }

    /**
     * sourceTab is non-null here, while TopicEngagement allows null.
     */
    data class TopicInteracted(
        private val courseCategory: String?,
        private val courseId: Int,
        private val courseType: String?,
        private val contentType: String,
        private val topicTitle: String,
        private val videoPlayer: String,
        private val sourceTab: String,
        private val errorMessage: String?,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "topic_interacted"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(courseCategory, "course_category")

                    putAttribute(courseId, "course_id")

                    putAttribute(courseType, "course_type")

                    putAttribute(contentType, "content_type")

                    putAttribute(topicTitle, "topic_title")

                    putAttribute(videoPlayer, "video_player")

                    putAttribute(sourceTab, "source_tab")

                    // errorMessage may be null and is sent under error_msg.
                    putAttribute(errorMessage, "error_msg")

                    putAttribute(source, "Source")

                    putAttribute(sourceScreen, "source_screen")
                }
    }

    /**
     * Three flags become yes/no text; source and sourceScreen are both public.
     */
    data class TopicTapped(
        private val courseId: Int,
        private val courseType: String?,
        private val isExpiringSoon: Boolean,
        private val courseCategory: String?,
        private val courseTitle: String?,
        private val isLanguageUpdated: Boolean,
        private val topicTitle: String,
        private val topicsCount: Int,
        private val topicPosition: Int,
        private val isScrolled: Boolean,
        private val topicType: String,
        private val completionPercentage: Int,
        val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "topic_tapped"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(courseId, "course_id")

                    putAttribute(courseType, "course_type")

                    putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")

                    putAttribute(courseCategory, "course_category")

                    putAttribute(courseTitle, "course_title")

                    putAttribute(booleanToString(isLanguageUpdated), "language_updated")

                    putAttribute(topicTitle, "topic_title")

                    putAttribute(topicsCount, "topics_count")

                    putAttribute(topicPosition, "topic_position")

                    putAttribute(booleanToString(isScrolled), "is_scrolled")

                    putAttribute(topicType, "topic_type")

                    putAttribute(completionPercentage, "completion_percentage")

                    putAttribute(source, "Source")

                    putAttribute(sourceScreen, "source_screen")
                }
    }

    /**
     * Sends "my_transactions" with the caller's source.
     */
    data class TransactionsTapped(
        private val source: String
    ) : MoEngageEvent() {
        override val eventName: String = "my_transactions"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(source, "source_screen")
                }
    }

    object TrueCallerDismissed : MoEngageEvent()

    /**
     * Same fields and keys as PreviousTapped.
     */
    data class UpNextTapped(
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override val eventName: String = "up_next_tapped"

        override val properties: AttributeStore
            get() =
                AttributeStore().apply {

                    putAttribute(booleanToString(interacted), "interacted")

                    putAttribute(source, "Source")

                    putAttribute(sourceScreen, "source_screen")
                }
    }

    /**
     * videoType is an Int code here, whereas several other video events hold it as text.
     */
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

    data class UpcomingOrPreLiveClass(
        var courseId: Int?,
        var course_category: String?,
        var isPaidUser: Int?,
        var courseStatus: Int?,
        var courseType: String?,
        var eventN: String
    ) : MoEngageEvent()

    /**
     * Like CancelledLiveCLass plus timeRemaining, sent under time_remaining.
     */
    data class UpcomingLiveCLass(
        internal val courseId: Int,
        internal val courseType: String?,
        internal val courseCategory: String?,
        internal val screenName: String,
        internal val timeRemaining: String?,
        internal val lessonName: String?
    ) : MoEngageEvent() {

        // Each value is stored under its analytics attribute key.
        override val properties: AttributeStore get() {
            val properties = AttributeStore()
            properties.putAttribute(courseId, "course_id")
            properties.putAttribute(courseType, "course_type")
            properties.putAttribute(screenName, "screen_name")
            properties.putAttribute(lessonName, "lesson_name")
            properties.putAttribute(timeRemaining, "time_remaining")
            properties.putAttribute(courseCategory, "course_category")
            return properties
        }

        /**
         * Declared after properties; the order has no effect because properties is a getter.
         */
        override val eventName: String = "upcoming_liveclass"
    }

    data class VideoSolutionClicked(
        val testSeriesName: String,
        val testFolderName: String,
        val testName: String,
        val testID: String,
        val quizType: String,
        val quizStatus: String
    ) : MoEngageEvent()

    /**
     * message is non-null; ValidateMobileNumberSuccess has the same single field.
     */
    data class ValidateMobileNumberError(val message: String) : MoEngageEvent()

    data class ValidateMobileNumberSuccess(val message: String) : MoEngageEvent()

    /**
     * cat is the only var.
     */
    data class ViewAllClicked(
        val screenName: String?,
        val topNav: String?,
        val sectionType: String?, var cat: String?, val subCat: String?, val source: String?
    ) : MoEngageEvent()


    data class ViewPackageAborted(
        val screenName: String?,
        val courseId: Int?
    ) : MoEngageEvent()


    data class ViewDetails(
        val screenName: String?, val sourceScreen: String?
    ) : MoEngageEvent()


    data class WhatsAppSupport( val screenName: String?,
                               val courseId: String?,
                               var courseName: String?,
                               var courseCat: String?,
                               var courseType: String?,
                               var coursePurchased: Boolean?,
                                val source: String?) : MoEngageEvent()


    /**
     * Same three fields and fallbacks as LeaderboardInfo, under its own name.
     */
    data class ViewFullLeaderboard(private val source: String, private val myRank: String?, private val watchMins: String?) : MoEngageEvent() {

        override val eventName: String = "view_full_leaderboard"

        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(source, "source_screen")
                attributeStore.putAttribute(watchMins?:"0", "watch_mins")
                attributeStore.putAttribute(myRank?:"NA", "my_rank")
                return attributeStore
            }
    }


    /**
     * Sends only the source under source_screen.
     */
    data class ViewProfile(private val source: String ) : MoEngageEvent() {

        override val eventName: String = "view_profile"

        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(source, "source_screen")
                return attributeStore
            }
    }

    /**
     * Same shape as FeedBackRating: the caller gives the name and a store, and properties returns
     * that very store.
     */
    data class quizStarted(
        private var proper: AttributeStore
        ,
        private val eventN: String
    ) : MoEngageEvent() {

        /**
         * Taken from eventN once at construction.
         */
        override val eventName: String = eventN

        override val properties: AttributeStore
            get() = proper
    }
}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    data class BookClicked(

        val screenName: String?,
        val source: String?

    )  : MoEngageEvent(){

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact runtime class must match, so an instance of another MoEngageEvent subclass
            // is never equal to this one.
            if (javaClass != other?.javaClass) return false

            other as BookClicked

            if (screenName != other.screenName) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes to 0, then each field folds in as 31 * result + hash. With
            // screenName null and source "a": 31 * 0 + 97 = 97.
            var result = screenName?.hashCode() ?: 0
            result = 31 * result + (source?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BookClicked(screenName=$screenName, source=$source)"
        }
    }

    data class BookmarkEnabled(
        private val source: String,
        private val title: String,
        private val courseType: String
    ) : MoEngageEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BookmarkEnabled

            if (source != other.source) return false
            if (title != other.title) return false
            if (courseType != other.courseType) return false

            return true
        }

        /**
         * The private fields count toward equality and hashing even though callers cannot read
         * them.
         */
        override fun hashCode(): Int {
            var result = source.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + courseType.hashCode()
            return result
        }

        override val eventName: String = "bookmark_enabled"

        /**
         * putAttribute takes the value first and the attribute name second.
         */
        override fun getProperties(): AttributeStore = AttributeStore().apply {
            putAttribute(source, "bookmark_source")
            putAttribute(title, "bookmark_title")
            putAttribute(courseType, "bookmark_type")
        }
    }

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

        /**
         * This shares its three attribute keys with BookmarkEnabled, so only eventName tells an
         * add from a remove.
         */
        override val eventName: String = "bookmark_removed"

        override fun getProperties(): AttributeStore = AttributeStore().apply {
            putAttribute(source, "bookmark_source")
            putAttribute(title, "bookmark_title")
            putAttribute(courseType, "bookmark_type")
        }
    }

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

        /**
         * courseName, courseCat, courseType and coursePurchased are var and feed this hash, so
         * changing one after the event is stored as a hash key moves it to another bucket.
         */
        override fun hashCode(): Int {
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
            return "BundleCourseClicked(screenName=$screenName, courseId=$courseId, courseName=$courseName, courseCat=$courseCat, courseType=$courseType, coursePurchased=$coursePurchased, bundleCourseId=$bundleCourseId, bundleCourseName=$bundleCourseName, bundleCourseValidity=$bundleCourseValidity)"
        }

    }

    data class BackDownloadsTapped(
        private val timeSpent :Long,
        private val interacted :Boolean,
        val source :String,

        ) :
        MoEngageEvent() {

        override val eventName: String = "back_download_tapped"

        override fun getProperties(): AttributeStore = AttributeStore().apply {

            putAttribute(timeSpent, "time_spent")
            // interacted is passed through booleanToString rather than put as a raw Boolean.
            putAttribute(booleanToString(interacted), "interacted")
            // The "Source" attribute is always the literal "downloads"; the caller's source goes
            // under "source_screen" instead, and the two keys differ in case.
            putAttribute("downloads", "Source")
            putAttribute(source, "source_screen")
        }
    }

    data class BookMarksTapped(
        private val source :String
    ) :
        MoEngageEvent() {

        override val eventName: String = "bookmarks_tapped"

        override fun getProperties(): AttributeStore = AttributeStore().apply {

            // This uses the same "source_screen" key as BackDownloadsTapped.
            putAttribute(source, "source_screen")

        }

    }

}

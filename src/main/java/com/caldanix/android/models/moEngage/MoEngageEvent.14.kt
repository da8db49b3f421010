package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Each subclass pairs an event name with its attributes. getProperties builds a new AttributeStore
 * on every call, so no store is shared between calls.
 */
sealed class MoEngageEvent {

    abstract fun getEventName(): String
    abstract fun getProperties(): AttributeStore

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
        override fun getEventName() = "lesson_tapped"
        /**
         * putAttribute takes the value first and the attribute name second.
         */
        override fun getProperties() = AttributeStore().apply {
            putAttribute(courseId, "course_id")
            putAttribute(courseType, "course_type")
            // Booleans go through booleanToString rather than straight into the store, so every
            // boolean attribute here and in the other events is sent in the same form.
            putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")
            putAttribute(courseCategory, "course_category")
            putAttribute(courseTitle, "course_title")
            putAttribute(topicsCount, "topics_count")
            putAttribute(booleanToString(isLanguageUpdated), "language_updated")
            putAttribute(lessonTitle, "lesson_title")
            putAttribute(lessonsCount, "lessons_count")
            putAttribute(lessonsPosition, "lesson_position")
            putAttribute(booleanToString(isScrolled), "is_scrolled")
            // "Source" (capital S) is fixed to "downloads" for this event; the caller's source
            // only fills "source_screen". The two keys are separate attributes.
            putAttribute("downloads", "Source")
            putAttribute(source, "source_screen")
        }
    }

    data class EditDownloads(
        private val topicsCount: Int,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent() {
        override fun getEventName(): String = "edit_downloads"

        override fun getProperties(): AttributeStore {
            return AttributeStore().apply {
                putAttribute(topicsCount, "topics_count")
                // Unlike DownloadedLessonTapped and DownloadsLanded, "Source" here comes from the
                // caller.
                putAttribute(source, "Source")
                putAttribute(sourceScreen, "source_screen")
            }
        }
    }

    data class DownloadsCourseBack(
        private val timeSpent: Int,
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent(){
        override fun getEventName(): String = "course_back"

        override fun getProperties(): AttributeStore {
            return AttributeStore().apply {
                putAttribute(timeSpent,"time_spent")
                putAttribute(booleanToString(interacted),"interacted")
                putAttribute(sourceScreen,"Source")
            }
        }
    }

    data class DownloadsChapterBack(
        private val timeSpent: Int,
        private val interacted: Boolean,
        private val source: String,
        val sourceScreen: String
    ) : MoEngageEvent(){
        override fun getEventName(): String = "chapter_back"

        override fun getProperties(): AttributeStore {
            return AttributeStore().apply {
                putAttribute(timeSpent,"time_spent")
                putAttribute(booleanToString(interacted),"interacted")
                putAttribute(source,"Source")
                putAttribute(sourceScreen,"source_screen")
            }
        }
    }

    data class DownloadsLanded(
        private val downloadedCourseCount: Int,
        private val expiredDownloads: Int,
        private val expiringSoonDownloads: Int,
        val source: String
    ) : MoEngageEvent(){
        override fun getEventName(): String = "downloads_landed"

        override fun getProperties(): AttributeStore {
            return AttributeStore().apply {
                putAttribute(downloadedCourseCount, "downloaded_course_count")
                putAttribute(expiredDownloads, "expired_downloads")
                putAttribute(expiringSoonDownloads, "expiring_soon_downloads")
                // Same fixed "downloads" Source as DownloadedLessonTapped, with the caller's value
                // under "source_screen".
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }
        }
    }
}

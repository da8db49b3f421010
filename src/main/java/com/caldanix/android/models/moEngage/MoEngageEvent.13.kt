package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

/**
 * Sealed so that a `when` over events must handle every subclass. Each subclass fixes its own
 * eventName and builds its properties from its constructor values.
 */
sealed class MoEngageEvent {
    abstract val eventName: String
    abstract val properties: AttributeStore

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
         * A getter, so every read builds a new AttributeStore from the current fields. Callers
         * should read it once per event they send.
         */
        override val properties
            get() = AttributeStore().apply {
                putAttribute(courseId, "course_id")
                // The nullable course fields are passed on unchanged, with no default put in their
                // place.
                putAttribute(courseType, "course_type")
                putAttribute(courseCategory, "course_category")
                putAttribute(courseTitle, "course_title")
                putAttribute(lessonsCount, "lessons_count")
                // Booleans pass through booleanToString rather than going in as Boolean values,
                // the same as in the other events.
                putAttribute(booleanToString(isExpiringSoon), "is_expiring_soon")
                putAttribute(booleanToString(isLanguageUpdated), "language_updated")
                putAttribute(chapterTitle, "chapter_title")
                putAttribute(chaptersCount, "chapters_count")
                putAttribute(chapterPosition, "chapter_position")
                putAttribute(booleanToString(isScrolled), "is_scrolled")
                // "Source" always holds "downloads" in this class, while the caller's own value
                // goes under "source_screen". The two keys differ only in case, so keep both
                // spellings as they are.
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }
    }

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

}

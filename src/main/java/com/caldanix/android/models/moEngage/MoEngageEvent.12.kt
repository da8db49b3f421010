package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    data class DownloadFilterApplied(
        private val courseCategory: String,
        private val courseCategoryCount: Int,
        private val filterUpdated: Boolean,
        val source: String,
    ) : MoEngageEvent() {
        override val eventName: String = "filter_applied"

        /**
         * As a getter, this builds a new store from the current fields on every read. Each call
         * passes the value first and the key second.
         */
        override val properties: AttributeStore
            get() = AttributeStore().apply {
                putAttribute(courseCategory, "course_category")
                putAttribute(courseCategoryCount, "course_category_count")
                putAttribute(booleanToString(filterUpdated), "filter_updated")
                // The "Source" attribute is always "downloads" here, while the caller's screen
                // goes under "source_screen".
                putAttribute("downloads", "Source")
                putAttribute(source, "source_screen")
            }

    }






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



}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {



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
}

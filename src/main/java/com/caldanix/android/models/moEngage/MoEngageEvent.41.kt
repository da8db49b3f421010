package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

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


    data class ViewFullLeaderboard(private val source: String, private val myRank: String?, private val watchMins: String?) : MoEngageEvent() {

        override val eventName: String = "view_full_leaderboard"

        /**
         * A new store is built on every read, so separate reads never share one instance.
         */
        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(source, "source_screen")
                // A missing watch time is sent as "0" and a missing rank as "NA", so all three
                // attributes are always present.
                attributeStore.putAttribute(watchMins?:"0", "watch_mins")
                attributeStore.putAttribute(myRank?:"NA", "my_rank")
                return attributeStore
            }
    }


    data class ViewProfile(private val source: String ) : MoEngageEvent() {

        override val eventName: String = "view_profile"

        override val properties: AttributeStore
            get() {
                val attributeStore = AttributeStore()
                attributeStore.putAttribute(source, "source_screen")
                return attributeStore
            }
    }

    data class quizStarted(
        private var proper: AttributeStore
        ,
        private val eventN: String
    ) : MoEngageEvent() {

        /**
         * Fixed at construction to whatever name the caller passed.
         */
        override val eventName: String = eventN

        /**
         * Returns the stored instance itself rather than a copy, so any change made through it
         * shows up on every later read.
         */
        override val properties: AttributeStore
            get() = proper
    }
}

package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore
import com.solsavik.sdk.SolsavikEvent
import java.util.HashMap

sealed class MoEngageEvent {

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
         * Assigned once in init, so it reflects the values the event was built with.
         */
        override val solsavikEvent: SolsavikEvent
        /**
         * A fresh store is built on every read, and every field is passed whether or not it is
         * null.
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
         * Keys are the same names used in properties. A null field adds no key at all, so an
         * all-null event gives an empty map.
         */
        override fun getSolsavikParams(): HashMap<String, Any?> {

            val params: HashMap<String, Any?> = HashMap()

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

        /**
         * Every PdpVisited event uses this same fixed id.
         */
        override fun getSolsavikEventId(): String {
            return "Alg7vHJUIH"
        }

        /**
         * Runs after the constructor properties are set, so getSolsavikParams can read them. A
         * field that is null leaves its param slot unset rather than set to null.
         */
        init {
            solsavikEvent = SolsavikEvent(getSolsavikEventId())
            // Only non-null values are ever put in the map, so ev never holds a null value.
            solsavikEvent.ev = getSolsavikParams() as Map<String, Object>?
            courseName?.let {
                solsavikEvent.param1 = it
            }
            courseId?.let {
                // Int fields are sent as strings in the param slots, e.g. courseId 42 becomes
                // "42".
                solsavikEvent.param2 = it.toString()
            }
            screenName?.let {
                solsavikEvent.param3 = it
            }
            languageId?.let {
                solsavikEvent.param4 = it.toString()
            }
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

    data class PdpEngagementTime(
        val pdpTimeSpent: Int?,
        val userType: String?,
        var courseCategory: String?,
        val courseName: String?,
        val courseId: Int?,
        val paidStatus: Int?,
        val courseType: String,
    ) : MoEngageEvent()

}

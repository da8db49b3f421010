package com.caldanix.android.models.moEngage

import com.caldanix.android.models.response.AddOns
import com.solsavik.sdk.SolsavikEvent

/**
 * Sealed class that encapsulates all MoEngage event types.
 */
sealed class MoEngageEvent {

    /**
     * Returns the eventParam1 string value from Solsavik params, or null if not present.
     */
    fun getSolsavikEventParam1(): String? {
        // Any value type under this key is turned into its string form, so a non-string value is
        // still returned.
        return getSolsavikParams()["eventParam1"]?.toString()
    }

    /**
     * Returns the is_cross_sell boolean value from Solsavik params, or null if not present.
     */
    fun getSolsavikIsCrossSell(): Boolean? {
        // Returns null both when the key is absent and when the stored value is not a Boolean.
        return getSolsavikParams()["is_cross_sell"] as? Boolean
    }

    /**
     * Returns the Solsavik event ID token for this event.
     */
    open fun getSolsavikEventId(): String = ""

    /**
     * Returns the Solsavik params map for this event.
     */
    open fun getSolsavikParams(): HashMap<String, Any> = HashMap()

    /**
     * Returns the Solsavik event for this event, or null if it has none.
     */
    open fun getSolsavikEvent(): SolsavikEvent? = null

    /**
     * Uses the base defaults, so it has an empty Solsavik event id, an empty params map and no
     * Solsavik event.
     */
    data class PayEMI(
        val sourceScreen: String?,
        val courseId: Int?,
        val courseName: String?,
        var validTill: String?,
        val courseCat: String?
    ) : MoEngageEvent()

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
            override fun getSolsavikEventId(): String {
                // A null status compares unequal here, so it gets the non-success id.
                return if (status.equals("Success", ignoreCase = true)) {
                    "6P3amtR9zY"
                } else {
                    "2MQnNPvaap"
                }
            }

            override fun getSolsavikParams(): HashMap<String, Any> {
                val map = HashMap<String, Any>()
                // solsavikParamATC must be declared before solsavikEvent, because building
                // solsavikEvent calls this method while the object is still being initialised.
                map.putAll(solsavikParamATC)
                if (screenSource != null) {
                    map["screen_source"] = screenSource
                }

                var addOnTotalPrice = 0L
                var addOnCount = 0
                
                // With three add-ons, of which two are included at prices 100 and 200, this writes
                // keys _1 and _2, an addon_total_price of 300, an addon_count of 3 and an
                // addon_selected_count of 2.
                if (addOnList.size > 1) {
                    // Only the included add-ons are reported, numbered from 1
                    var count = 0
                    val filteredAddons = addOnList.filter { it.included == 1 }
                    for (addon in filteredAddons) {
                        count++
                        map["addon_course_id_$count"] = addon.courseId
                        map["addon_course_title_$count"] = addon.courseTitle
                        map["addon_course_price_$count"] = addon.sellingPrice
                        map["addon_validity_$count"] = addon.validity
                        map["pdp_viewed_$count"] = addon.itemViewed

                        addOnTotalPrice += addon.sellingPrice
                    }
                } else {
                    // A lone add-on is reported without a number suffix, and its price counts
                    // whether or not it is included.
                    addOnList.firstOrNull()?.let { rawAddon ->
                        map["addon_course_id"] = rawAddon.courseId
                        map["addon_course_title"] = rawAddon.courseTitle
                        map["addon_course_price"] = rawAddon.sellingPrice
                        map["addon_validity"] = rawAddon.validity
                        map["pdp_viewed"] = rawAddon.itemViewed

                        addOnTotalPrice = rawAddon.sellingPrice.toLong()
                    }
                }
                
                if (totalDiscount != null) {
                    map["total_discount"] = totalDiscount
                }
                map["addon_total_price"] = addOnTotalPrice
                map["addon_count"] = addOnList.size
                addOnCount = addOnList.count { it.included == 1 }
                map["addon_selected_count"] = addOnCount

                // The cross-sell fields are sent only on a successful payment that is marked as a
                // cross-sell.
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

        val solsavikParamATC = HashMap<String, Any>().apply {
            screenName?.let { put("screen_name", it) }
            courseId?.let { put("course_id", it) }
            // A null status, stream or option is sent as the text "null", not left out like the
            // other keys.
            put("status", "$status")
            orderId?.let { put("order_id", it) }
            languageId?.let { put("language_id", it) }
            put("payment_stream", "$paymentStream")
            put("selected_option", "$selectedOption")
        }

        /**
         * Built once at construction, so the event id and params reflect the constructor values
         * only.
         */
        private val solsavikEvent = SolsavikEvent(getSolsavikEventId()).apply {
            ev = getSolsavikParams()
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

        override fun getSolsavikEvent(): SolsavikEvent {
            return solsavikEvent
        }

        fun getTrackkierEventATC(): SolsavikEvent {
            return trackkierEventATC
        }
    }
}

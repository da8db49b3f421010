package com.caldanix.android.models.moEngage

import com.caldanix.android.models.response.AddOns
import com.solsavik.sdk.SolsavikEvent

// The smallest information point to share Engagement Activities
sealed class MoEngageEvent {

    abstract val solsavikEventId: String
    abstract val solsavikEvent: SolsavikEvent
    open val solsavikParams: HashMap<String, Any?>
        get() = hashMapOf()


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
        val solsavikParamsAtc = hashMapOf<String, Any?>().apply {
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

        // Uses a fixed id whatever the status, and carries only the basic params, without
        // screen_source, add-ons or cross-sell keys.
        val solsavikEventATC = SolsavikEvent("h9KZOwTzzC").apply {
            ev = solsavikParamsAtc
            courseName?.let { param1 = it }
            courseId?.let { param2 = it }
            screenName?.let { param3 = it }
            languageSelected?.let { param4 = it }
            orderId?.let { this.orderId = it }
            param6 = status
            paymentStream?.let { param7 = it }
            courseCat?.let { param8 = it }
            packageId?.let { param9 = it }
            packageName?.let { param10 = it }
        }

        // Built once, at construction, from the id and params as they are then.
        override val solsavikEvent = SolsavikEvent(solsavikEventId).apply {
            ev = solsavikParams
            courseName?.let { param1 = it }
            courseId?.let { param2 = it }
            screenName?.let { param3 = it }
            languageSelected?.let { param4 = it }
            orderId?.let { this.orderId = it }
            param6 = status
            paymentStream?.let { param7 = it }
            courseCat?.let { param8 = it }
            packageId?.let { param9 = it }
            packageName?.let { param10 = it }
        }

        // Case-insensitive, so "success" also picks the first id.
        override val solsavikEventId: String
            get() = if (status.equals("Success", true)) "6P3amtR9zY" else "2MQnNPvaap"

        override val solsavikParams: HashMap<String, Any?>
            get() = hashMapOf<String, Any?>().apply {
                putAll(solsavikParamsAtc)
                // A null screenSource is sent as the text "null".
                put("screen_source", screenSource.toString())
                // With two or more add-ons, only included == 1 ones are sent, numbered in order
                // from 1. Flags 1,0,1 give keys _1 and _2. A single add-on is sent unsuffixed
                // whatever its flag.
                if (addOnList.size > 1) {
                    addOnList.filter { it.included == 1 }.forEachIndexed { index, addOns ->
                        put("addon_course_id_${index + 1}", addOns.courseId)
                        put("addon_course_title_${index + 1}", addOns.courseTitle)
                        put("addon_course_price_${index + 1}", addOns.sellingPrice)
                        put("addon_validity_${index + 1}", addOns.validity)
                        put("pdp_viewed_${index + 1}", addOns.itemViewed)
                    }
                } else {
                    addOnList.firstOrNull()?.let { addOn ->
                        put("addon_course_id", addOn.courseId)
                        put("addon_course_title", addOn.courseTitle)
                        put("addon_course_price", addOn.sellingPrice)
                        put("addon_validity", addOn.validity)
                        put("pdp_viewed", addOn.itemViewed)
                    }
                }

                // A null isCrossSell counts as false.
                if (status.equals("Success", true) && isCrossSell == true) {
                    courseId?.let { put("cross_sell_id", it) }
                    courseName?.let { put("cross_sell_name", it) }
                }
            }
    }
}

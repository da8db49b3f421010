package com.caldanix.android.models.moEngage

import analytics.EventProperties

sealed class MoEngageEvent {
    /**
     * Defaults to null. Only CoachMarkTapped overrides eventName and properties, so every other
     * subtype reports a null name and null properties.
     */
    open val eventName: String? = null

    open val properties: EventProperties?
        get() = null

    data class PopUpClicked(val courseId: Int?) : MoEngageEvent()

    data class PopUpClickedCourseName(val courseName: String?) : MoEngageEvent()

    data class CheckoutBack(val addOnApplied: String) : MoEngageEvent()

    object ContentUsagePolicyClicked : MoEngageEvent()

    /**
     * sourceScreen is private, so outside code reaches its value only through properties.
     */
    data class CoachMarkTapped(private val sourceScreen: String) : MoEngageEvent() {
        override val eventName: String = "coach_mark_tapped"

        /**
         * Computed in the getter, so each read builds a new EventProperties rather than sharing
         * one instance.
         */
        override val properties: EventProperties
            get() {
                val properties = EventProperties()
                properties.addAttribute(sourceScreen, "source_screen")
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
    data class CouponApplyClicked(
        val screenName: String?,
        val couponId: String?,
        val couponName: String?,
        val couponStatus: String?,
        val couponType: String?,
        val couponValueType: String?,
        val couponAmount: String?
    ) : MoEngageEvent()
}

package com.caldanix.android.models.moEngage

import com.caldanix.android.models.response.AddOns

/**
 * Sealed, so an exhaustive when over these events must handle every subtype; adding one breaks
 * such whens until they cover it.
 */
sealed class MoEngageEvent {
    /**
     * Same payload as PaymentInstrument, minus screen, option and gateway.
     */
    data class PaymentPageVisited(
        val courseId: Int?,
        val courseTitle: String?,
        val couponCode: String?,
        val primaryCourseId: Int,
        val primaryCourseTitle: String?,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied : String,
        val totalPrice: Long,
        val totalDiscount: Int,
        val addOns: List<AddOns>
    ) : MoEngageEvent()

    // Payment Instrument
    data class PaymentInstrument(
        val screenName : String?,
        val selectedOption: String?,
        val selectedGateway: String?,
        val courseId: Int?,
        val courseTitle: String?,
        val couponCode: String?,
        val primaryCourseId: Int,
        val primaryCourseTitle: String?,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied : String,
        val totalPrice: Long,
        val totalDiscount: Int,
        val addOns: List<AddOns>
    ) : MoEngageEvent()

    /**
     * Singleton with no payload.
     */
    object PaymentSelectionDialogCanceled : MoEngageEvent()

}

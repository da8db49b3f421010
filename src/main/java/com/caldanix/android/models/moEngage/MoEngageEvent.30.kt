package com.caldanix.android.models.moEngage

import com.caldanix.android.models.response.AddOns

/**
 * Sealed, so a when over these events is exhaustive; adding a subclass makes every such when fail
 * to compile until it handles the new case.
 */
sealed class MoEngageEvent {

    data class ProceedToPay(
        val primaryCourseId: Int,
        val primaryCourseTitle: String,
        val primaryCoursePrice: Long,
        val primaryValidity: Int,
        val primaryCouponApplied: String,
        val totalPrice: Long,
        val totalDiscount: Int,
        val addOns: List<AddOns>
    ) : MoEngageEvent()

    /**
     * Every field is nullable, so this event can be built even when some course details are
     * unknown.
     */
    data class ProductDetails(
        val screenName: String?,
        val languageSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        val languageId: Int?,
        val courseCategory: String?,
        val courseType: String?,
        val userType: String?,
        val courseBasePrice: String?,
        val courseDiscountPriceOne: String?,
        val courseDiscountPriceTwo: String?,
        val studyPlanOpenPdf: String?
    ) : MoEngageEvent()

    data class ProfileClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class PurchaseHistoryClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class QuickLoginCancel(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

}

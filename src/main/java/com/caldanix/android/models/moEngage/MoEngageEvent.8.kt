package com.caldanix.android.models.moEngage

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class MoEngageEvent {

    /**
     * Its var fields can be reassigned, changing equals and hashCode; don't mutate one used as a
     * set element or map key.
     */
    data class CourseLangChangeClicked(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,

    ) : MoEngageEvent()

    data class CourseLangChangeSelected(
        val screenName: String?,
        val courseId: Int?,
        var courseName: String?,
        var courseCat: String?,
        var courseType: String?,
        var coursePurchased: Boolean?,
        val langSelected: String?,

    ): MoEngageEvent()

    data class CourseRemovedClicked(
        val screenName: String?,
        val languageSelected: String?,
        val courseId: Int?,
        val courseName: String?,
        val courseCat: String?,
        val courseType: String?,
        val courseActualPrice: String?,
        val packageId: String?,
        val packageName: String?,
        val paymentType: String?,
    )  : MoEngageEvent()

}

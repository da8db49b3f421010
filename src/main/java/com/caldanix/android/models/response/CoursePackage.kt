/*
 * Gson maps one purchasable package for a course and language into this class, with prices as
 * Long, validity values and flags as Int, and nested lists of features, content types, offers and
 * EMI options. The JSON key content_type fills contentAvailability, a list of ContentAvailability.
 */
package com.caldanix.android.models.response

import com.google.gson.annotations.SerializedName

/**
 * bestSelling, emiAvailable and isFreeCourse stay as the raw Int values from the JSON, not
 * Boolean, so any test of them works on the number; none of the four lists is nullable in its
 * Kotlin type.
 */
data class CoursePackage(
    @SerializedName("course_id")
    val courseId: Int,
    @SerializedName("language_id")
    val langId: Int,
    @SerializedName("package_id")
    val packId: Int,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("package_slug")
    val packageSlug: String,
    @SerializedName("package_validity")
    val validity: Int,
    @SerializedName("offer_validity")
    val offerValidity: Int,
    @SerializedName("package_base_price")
    val basePrice: Long,
    @SerializedName("package_selling_price")
    val sellingPrice: Long,
    @SerializedName("availability_id")
    val availabilityId: Int,
    @SerializedName("best_selling")
    val bestSelling: Int,
    @SerializedName("emi_available")
    val emiAvailable: Int,
    @SerializedName("is_course_free")
    val isFreeCourse: Int,
    @SerializedName("features")
    val features: List<Features>,
    @SerializedName("content_type")
    val contentAvailability: List<ContentAvailability>,
    @SerializedName("offers")
    val offers: List<Offers>,
    @SerializedName("emi")
    val emi: List<Emi>
)
